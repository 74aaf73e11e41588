/*
 * Binds FortuneTodayActivity to its layout: the constructor finds six required views under the
 * root and casts each to TextView or Button. It sends clicks on birth_day and start_btn to the
 * activity's onViewClicked(View), which switches on the id. The two clickable views are also kept
 * here so that unbind() can remove their listeners after clearing the activity's fields.
 */
package com.belbera.telling.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbera.telling.R;

public class FortuneTodayActivity_ViewBinding implements Unbinder {
  private FortuneTodayActivity target;

  private View birthDayView;
  private View startBtnView;

  @UiThread
  public FortuneTodayActivity_ViewBinding(FortuneTodayActivity target) {
    // The decor view is the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FortuneTodayActivity_ViewBinding(final FortuneTodayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.birth_day, "field 'birthDay' and method 'onViewClicked'");
    target.birthDay = Utils.castView(view, R.id.birth_day, "field 'birthDay'", TextView.class);
    birthDayView = view;
    // Both listeners are debouncing, so a tap that arrives before the debouncer re-enables is
    // dropped instead of reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.constellationTv = Utils.findRequiredViewAsType(source, R.id.constellation_tv, "field 'constellationTv'", TextView.class);
    target.careerTv = Utils.findRequiredViewAsType(source, R.id.career_tv, "field 'careerTv'", TextView.class);
    target.loveTv = Utils.findRequiredViewAsType(source, R.id.love_tv, "field 'loveTv'", TextView.class);
    target.compositeTv = Utils.findRequiredViewAsType(source, R.id.composite_tv, "field 'compositeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_btn, "field 'startBtn' and method 'onViewClicked'");
    target.startBtn = Utils.castView(view, R.id.start_btn, "field 'startBtn'", Button.class);
    startBtnView = view;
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
    FortuneTodayActivity target = this.target;
    // Calling unbind() a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.birthDay = null;
    target.constellationTv = null;
    target.careerTv = null;
    target.loveTv = null;
    target.compositeTv = null;
    target.startBtn = null;

    // Removing the listeners breaks the reference from the views back to the activity that the
    // anonymous handlers hold.
    birthDayView.setOnClickListener(null);
    birthDayView = null;
    startBtnView.setOnClickListener(null);
    startBtnView = null;
  }
}
