/*
 * Binds the four views of a MyCourseAdapter.ViewHolder from its inflated row and later clears them
 * again. The constructor fills the holder's fields from the source view, and unbind nulls those
 * same fields; unbind may succeed only once.
 */
package com.elralia.anpei.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;
import com.elralia.anpei.ui.myview.CircleProgressView;

public class MyCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCourseAdapter.ViewHolder target;

  @UiThread
  public MyCourseAdapter$ViewHolder_ViewBinding(MyCourseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in the row and the view to have the given type, or
    // ButterKnife throws at once. The quoted field name only appears in that error message.
    target.courseNameTV = Utils.findRequiredViewAsType(source, R.id.text_course_name, "field 'courseNameTV'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.coursePicture = Utils.findRequiredViewAsType(source, R.id.coursePicture, "field 'coursePicture'", ImageView.class);
    target.mCircleProgressView = Utils.findRequiredViewAsType(source, R.id.cpv, "field 'mCircleProgressView'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call lands here and throws instead of touching a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseNameTV = null;
    target.llBg = null;
    target.coursePicture = null;
    target.mCircleProgressView = null;
  }
}
