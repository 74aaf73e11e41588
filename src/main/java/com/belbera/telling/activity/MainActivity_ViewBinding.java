/*
 * Wires MainActivity to its layout for ButterKnife: the constructor looks up each bound view id,
 * assigns it to the activity's field with a checked cast, and gives each of the twelve clickable
 * ids a listener that forwards to onViewClicked. Each clickable view is also kept in a private
 * field of its own so unbind can detach its listener later. unbind clears the activity's fields
 * and those listeners, and it can run only once per instance, because a second call finds target
 * already null and throws.
 */
package com.belbera.telling.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbera.telling.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; it becomes null after unbind and serves as the already-cleared
   * marker.
   */
  private MainActivity target;

  /**
   * Each of these view fields holds one clickable view, kept only so unbind can remove its click
   * listener.
   */
  private View view2131230779;

  private View view2131230914;

  private View view2131231014;

  private View view2131230849;

  private View view2131230876;

  private View view2131230919;

  private View view2131230767;

  private View view2131230763;

  private View view2131230722;

  private View view2131230729;

  private View view2131230827;

  private View view2131230901;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the lookup covers the content set by
    // setContentView; it must therefore run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted description names the field
    // and method in that error; castView then checks the view against the field's declared type.
    view = Utils.findRequiredView(source, R.id.open_drawer, "field 'openDrawer' and method 'onViewClicked'");
    target.openDrawer = Utils.castView(view, R.id.open_drawer, "field 'openDrawer'", RelativeLayout.class);
    view2131230901 = view;
    // The debouncing listener ignores a second click that arrives before its posted re-enable
    // runs, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click method are found and cast in one step with findRequiredViewAsType.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.canlenderPageImg = Utils.findRequiredViewAsType(source, R.id.canlender_page_img, "field 'canlenderPageImg'", ImageView.class);
    target.canlenderPageTv = Utils.findRequiredViewAsType(source, R.id.canlender_page_tv, "field 'canlenderPageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.canlender_page, "field 'canlenderPage' and method 'onViewClicked'");
    target.canlenderPage = Utils.castView(view, R.id.canlender_page, "field 'canlenderPage'", LinearLayout.class);
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.birthCardPageImg = Utils.findRequiredViewAsType(source, R.id.birth_card_page_img, "field 'birthCardPageImg'", ImageView.class);
    target.birthCardPageTv = Utils.findRequiredViewAsType(source, R.id.birth_card_page_tv, "field 'birthCardPageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birth_card_page, "field 'birthCardPage' and method 'onViewClicked'");
    target.birthCardPage = Utils.castView(view, R.id.birth_card_page, "field 'birthCardPage'", LinearLayout.class);
    view2131230767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wishPageImg = Utils.findRequiredViewAsType(source, R.id.wish_page_img, "field 'wishPageImg'", ImageView.class);
    target.wishPageTv = Utils.findRequiredViewAsType(source, R.id.wish_page_tv, "field 'wishPageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wish_page, "field 'wishPage' and method 'onViewClicked'");
    target.wishPage = Utils.castView(view, R.id.wish_page, "field 'wishPage'", LinearLayout.class);
    view2131231014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buttomBar = Utils.findRequiredViewAsType(source, R.id.buttom_bar, "field 'buttomBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.privacy_ll, "field 'privacyLl' and method 'onViewClicked'");
    target.privacyLl = Utils.castView(view, R.id.privacy_ll, "field 'privacyLl'", LinearLayout.class);
    view2131230914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol_ll, "field 'protocolLl' and method 'onViewClicked'");
    target.protocolLl = Utils.castView(view, R.id.protocol_ll, "field 'protocolLl'", LinearLayout.class);
    view2131230919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_naming_ll, "field 'babyNamingLl' and method 'onViewClicked'");
    target.babyNamingLl = Utils.castView(view, R.id.baby_naming_ll, "field 'babyNamingLl'", LinearLayout.class);
    view2131230763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_forturn_ll, "field 'myFortuneLl' and method 'onViewClicked'");
    target.myFortuneLl = Utils.castView(view, R.id.my_forturn_ll, "field 'myFortuneLl'", LinearLayout.class);
    view2131230876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.introduction_ll, "field 'introductionLl' and method 'onViewClicked'");
    target.introductionLl = Utils.castView(view, R.id.introduction_ll, "field 'introductionLl'", LinearLayout.class);
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The drawer is required as a DrawerLayout so onViewClicked can call openDrawer on it.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.feedback_ll, "field 'feedbackLl' and method 'onViewClicked'");
    target.feedbackLl = Utils.castView(view, R.id.feedback_ll, "field 'feedbackLl'", LinearLayout.class);
    view2131230827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameImg = Utils.findRequiredViewAsType(source, R.id.name_img, "field 'nameImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Naming, "field 'Naming' and method 'onViewClicked'");
    target.Naming = Utils.castView(view, R.id.Naming, "field 'Naming'", LinearLayout.class);
    view2131230729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ConsImg = Utils.findRequiredViewAsType(source, R.id.Cons_img, "field 'ConsImg'", ImageView.class);
    target.ConsTv = Utils.findRequiredViewAsType(source, R.id.Cons_tv, "field 'ConsTv'", TextView.class);
    // The id Cons is stored in the field Consing, so the field name and the id differ here; the
    // description string names the field.
    view = Utils.findRequiredView(source, R.id.Cons, "field 'Consing' and method 'onViewClicked'");
    target.Consing = Utils.castView(view, R.id.Cons, "field 'Consing'", LinearLayout.class);
    view2131230722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Rejects a second unbind; target is cleared before any other step, so even a repeated call
    // during this one is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its view references; reading any of them in
    // MainActivity after this gives a NullPointerException.
    target.openDrawer = null;
    target.title = null;
    target.topBar = null;
    target.viewpager = null;
    target.canlenderPageImg = null;
    target.canlenderPageTv = null;
    target.canlenderPage = null;
    target.birthCardPageImg = null;
    target.birthCardPageTv = null;
    target.birthCardPage = null;
    target.wishPageImg = null;
    target.wishPageTv = null;
    target.wishPage = null;
    target.buttomBar = null;
    target.privacyLl = null;
    target.protocolLl = null;
    target.babyNamingLl = null;
    target.myFortuneLl = null;
    target.introductionLl = null;
    target.drawer = null;
    target.feedbackLl = null;
    target.nameImg = null;
    target.nameTv = null;
    target.Naming = null;
    target.ConsImg = null;
    target.ConsTv = null;
    target.Consing = null;

    // Removing each listener drops the anonymous listener objects, which capture target, so the
    // views no longer reference the activity; the order of removal has no effect.
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131231014.setOnClickListener(null);
    view2131231014 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
    view2131230919.setOnClickListener(null);
    view2131230919 = null;
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131230763.setOnClickListener(null);
    view2131230763 = null;
    view2131230722.setOnClickListener(null);
    view2131230722 = null;
    view2131230827.setOnClickListener(null);
    view2131230827 = null;
    view2131230729.setOnClickListener(null);
    view2131230729 = null;
  }
}
