/*
 * Binds the two views of ChooseCourseActivity. The constructors look up the list and the back icon
 * by id, failing if either is absent or of the wrong type, and assign them to the activity's
 * fields. unbind clears those fields and the stored target.
 */
package com.elralia.anpei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class ChooseCourseActivity_ViewBinding implements Unbinder {
  private ChooseCourseActivity target;

  @UiThread
  public ChooseCourseActivity_ViewBinding(ChooseCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCourseActivity_ViewBinding(ChooseCourseActivity target, View source) {
    this.target = target;

    target.mLvCityChoose = Utils.findRequiredViewAsType(source, R.id.lv_city_choose, "field 'mLvCityChoose'", ListView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCourseActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvCityChoose = null;
    target.backIv = null;
  }
}
