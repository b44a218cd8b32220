/*
 * Looks up SearchActivity's back and search icons, search field, results list and no-course label
 * by id and assigns them to its fields. unbind nulls them and the stored activity, and a repeat
 * unbind throws.
 */
package com.elralia.anpei.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Field names differ from ids here, e.g. backIV reads R.id.back and mSearchRCV reads
    // R.id.recyclerView; renaming a layout id needs the matching change in these lookups.
    target.backIV = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIV'", ImageView.class);
    target.searchIV = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchIV'", ImageView.class);
    target.mSearchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'mSearchET'", EditText.class);
    target.mSearchRCV = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mSearchRCV'", RecyclerView.class);
    target.noCourseTV = Utils.findRequiredViewAsType(source, R.id.noCourse, "field 'noCourseTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target is null once unbind has run, so this check catches a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIV = null;
    target.searchIV = null;
    target.mSearchET = null;
    target.mSearchRCV = null;
    target.noCourseTV = null;
  }
}
