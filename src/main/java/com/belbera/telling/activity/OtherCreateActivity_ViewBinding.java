/*
 * Binds OtherCreateActivity's input fields and sends clicks on the date field and the save button
 * to its onViewClicked, which tells them apart by view id. The views that carry a listener are
 * also kept here, so unbind can detach it later.
 */
package com.belbera.telling.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbera.telling.R;

public class OtherCreateActivity_ViewBinding implements Unbinder {
  private OtherCreateActivity target;

  /**
   * Kept only so unbind can remove the click listeners after the target's own fields have been
   * nulled.
   */
  private View birthInputView;
  private View saveBtnView;

  @UiThread
  public OtherCreateActivity_ViewBinding(OtherCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherCreateActivity_ViewBinding(final OtherCreateActivity target, View source) {
    this.target = target;

    View view;
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.name_input, "field 'nameInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.birth_input, "field 'birthInput' and method 'onViewClicked'");
    target.birthInput = Utils.castView(view, R.id.birth_input, "field 'birthInput'", TextView.class);
    birthInputView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameInput = null;
    target.birthInput = null;
    target.saveBtn = null;

    // Clearing the listeners stops the anonymous classes, which capture the activity, from keeping
    // it reachable through the views.
    birthInputView.setOnClickListener(null);
    birthInputView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
