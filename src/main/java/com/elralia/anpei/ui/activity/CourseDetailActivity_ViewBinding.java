/*
 * Binds `CourseDetailActivity`'s ten annotated view fields by resource id and clears them again on
 * `unbind`. The single-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given view. `findRequiredViewAsType` fails when a view is missing
 * or has another type, so the layout must contain every listed id.
 */
package com.elralia.anpei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.elralia.anpei.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
    // The target is kept so that `unbind` can null the same fields later.
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mCourseNameTV = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'mCourseNameTV'", TextView.class);
    target.mEvaluateNumTV = Utils.findRequiredViewAsType(source, R.id.evaluateNum, "field 'mEvaluateNumTV'", TextView.class);
    target.mLearnNumTV = Utils.findRequiredViewAsType(source, R.id.learnNum, "field 'mLearnNumTV'", TextView.class);
    target.mPeriodNumTV = Utils.findRequiredViewAsType(source, R.id.periodNum, "field 'mPeriodNumTV'", TextView.class);
    target.mPriceTV = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTV'", TextView.class);
    target.mContinueIV = Utils.findRequiredViewAsType(source, R.id.continueStudy, "field 'mContinueIV'", ImageView.class);
    target.videoIV = Utils.findRequiredViewAsType(source, R.id.videoIV, "field 'videoIV'", ImageView.class);
    target.mJoinBtn = Utils.findRequiredViewAsType(source, R.id.joinBtn, "field 'mJoinBtn'", Button.class);
    target.tvStartLearning = Utils.findRequiredViewAsType(source, R.id.start_learning, "field 'tvStartLearning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity target = this.target;
    // A second `unbind` call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every bound view so the activity no longer holds its views after it is destroyed.
    target.mTabLayout = null;
    target.mCourseNameTV = null;
    target.mEvaluateNumTV = null;
    target.mLearnNumTV = null;
    target.mPeriodNumTV = null;
    target.mPriceTV = null;
    target.mContinueIV = null;
    target.videoIV = null;
    target.mJoinBtn = null;
    target.tvStartLearning = null;
  }
}
