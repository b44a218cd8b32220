/*
 * Connects the five view fields of AsignCourseActivity to views found by id, and clears them again
 * on unbind. ButterKnife.bind in the activity creates this object, and the activity keeps it as an
 * Unbinder and calls unbind from onDestroy.
 */
package com.elralia.anpei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class AsignCourseActivity_ViewBinding implements Unbinder {
  private AsignCourseActivity target;

  @UiThread
  public AsignCourseActivity_ViewBinding(AsignCourseActivity target) {
    // Uses the window's decor view as the root when searching for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsignCourseActivity_ViewBinding(AsignCourseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has the wrong type. The quoted
    // text names the field in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.asignBtn = Utils.findRequiredViewAsType(source, R.id.asignBtn, "field 'asignBtn'", Button.class);
    target.backIV = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIV'", ImageView.class);
    target.allSelectTV = Utils.findRequiredViewAsType(source, R.id.allSelect, "field 'allSelectTV'", TextView.class);
    target.mSearchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'mSearchET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AsignCourseActivity target = this.target;
    // A second unbind throws. target is cleared before the fields, so unbind can succeed only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.asignBtn = null;
    target.backIV = null;
    target.allSelectTV = null;
    target.mSearchET = null;
  }
}
