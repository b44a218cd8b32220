/*
 * Binds VideosActivity's fourteen view fields by id under a root view and clears them in unbind,
 * following the same rules as the other binding class. The constructor taking only the activity
 * uses its window's decor view, so the layout must already be set. Each lookup also checks the
 * view type, including the custom seek bar and the cloud video view, and throws if an id is
 * missing or the type differs.
 */
package com.elralia.anpei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.elralia.anpei.R;
import com.elralia.anpei.ui.myview.NoScrollSeekBar;

public class VideosActivity_ViewBinding implements Unbinder {
  private VideosActivity target;

  @UiThread
  public VideosActivity_ViewBinding(VideosActivity target) {
    // Delegates to the two-argument constructor, so both paths assign the same fields.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideosActivity_ViewBinding(VideosActivity target, View source) {
    // target is stored first so unbind can later find and clear these same fields.
    this.target = target;

    target.playIV = Utils.findRequiredViewAsType(source, R.id.playIV, "field 'playIV'", ImageView.class);
    target.mCataLogLV = Utils.findRequiredViewAsType(source, R.id.cataLogLV, "field 'mCataLogLV'", ListView.class);
    target.ivVideoEnd = Utils.findRequiredViewAsType(source, R.id.iv_video_end, "field 'ivVideoEnd'", ImageView.class);
    target.tvNeedStartFromHead = Utils.findRequiredViewAsType(source, R.id.tv_need_start_from_head, "field 'tvNeedStartFromHead'", TextView.class);
    target.btnYes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'btnYes'", Button.class);
    target.tvNowTime = Utils.findRequiredViewAsType(source, R.id.tv_now_time, "field 'tvNowTime'", TextView.class);
    target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tvAllTime'", TextView.class);
    // The lookup checks for NoScrollSeekBar, so the layout must declare that exact type under this
    // id, not a plain seek bar.
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", NoScrollSeekBar.class);
    target.mPortraitCheck = Utils.findRequiredViewAsType(source, R.id.portrait_check, "field 'mPortraitCheck'", ImageView.class);
    target.btnPlayPlause = Utils.findRequiredViewAsType(source, R.id.btn_play_plause, "field 'btnPlayPlause'", ImageView.class);
    target.videoLL = Utils.findRequiredViewAsType(source, R.id.video_ll, "field 'videoLL'", LinearLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // The video view is bound like the others, so the layout must contain it under this id or
    // binding fails.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideosActivity target = this.target;
    // unbind works only once per binding; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a call after this point sees a null target and
    // throws.
    this.target = null;

    // Clearing every field lets the views be collected once the activity stops using them.
    target.playIV = null;
    target.mCataLogLV = null;
    target.ivVideoEnd = null;
    target.tvNeedStartFromHead = null;
    target.btnYes = null;
    target.tvNowTime = null;
    target.tvAllTime = null;
    target.sb = null;
    target.mPortraitCheck = null;
    target.btnPlayPlause = null;
    target.videoLL = null;
    target.rl = null;
    target.mVideoView = null;
    target.llChoose = null;
  }
}
