/*
 * Wires FeedbackActivtiy to its view tree: the constructor finds the submit button under the root
 * view, assigns it to the activity and forwards its clicks to the no-argument onViewClicked().
 * unbind() detaches the listener and nulls the references, and it throws if called twice.
 */
package com.belbera.telling.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbera.telling.R;

public class FeedbackActivtiy_ViewBinding implements Unbinder {
  private FeedbackActivtiy target;

  private View submitBtnView;

  @UiThread
  public FeedbackActivtiy_ViewBinding(FeedbackActivtiy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivtiy_ViewBinding(final FeedbackActivtiy target, View source) {
    this.target = target;

    View view;
    // A missing submit_btn id makes this lookup throw with the quoted description, so submitBtn is
    // never left null.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivtiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBtn = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
