/*
 * Connects WishListFragment's annotated fields to views found in the layout and sends clicks on
 * the add button to onViewClicked. The constructor does the lookups and the click setup; unbind
 * reverses them and can run only once.
 */
package com.belbera.telling.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbera.telling.R;

public class WishListFragment_ViewBinding implements Unbinder {
  private WishListFragment target;

  /**
   * Keeps the add button so unbind can remove its click listener after the fragment's field is
   * cleared.
   */
  private View view2131230754;

  @UiThread
  public WishListFragment_ViewBinding(final WishListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_wish_img, "field 'addWishImg' and method 'onViewClicked'");
    target.addWishImg = Utils.castView(view, R.id.add_wish_img, "field 'addWishImg'", ImageView.class);
    view2131230754 = view;
    // DebouncingOnClickListener ignores quick repeat clicks, so one burst of taps opens one
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.wishRecyler = Utils.findRequiredViewAsType(source, R.id.wish_recyler, "field 'wishRecyler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishListFragment target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addWishImg = null;
    target.wishRecyler = null;

    view2131230754.setOnClickListener(null);
    view2131230754 = null;
  }
}
