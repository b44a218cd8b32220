/*
 * Binds HomeFragment's four view fields to views in its layout. The constructor looks up each view
 * by id and expected type and assigns its field, and unbind sets those fields back to null. unbind
 * can run only once: a second call finds target null and throws.
 */
package com.elralia.anpei.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elralia.anpei.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has another type.
    target.mHomeRCV = Utils.findRequiredViewAsType(source, R.id.home, "field 'mHomeRCV'", RecyclerView.class);
    target.tvAnBaoName = Utils.findRequiredViewAsType(source, R.id.anbaoName, "field 'tvAnBaoName'", TextView.class);
    target.searchIV = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchIV'", ImageView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call is caught by the check above.
    this.target = null;

    target.mHomeRCV = null;
    target.tvAnBaoName = null;
    target.searchIV = null;
    target.mSwipeLayout = null;
  }
}
