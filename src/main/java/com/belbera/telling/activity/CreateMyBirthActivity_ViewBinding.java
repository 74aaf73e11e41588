/*
 * Connects a CreateMyBirthActivity to its layout: the constructor looks up the name field, the
 * birth-date field and the save button under the given root view and stores them in the activity's
 * fields. It then routes clicks on the birth field and the save button to the activity's single
 * onViewClicked(View), which can tell them apart by id. unbind() reverses all of this and may run
 * only once.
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

public class CreateMyBirthActivity_ViewBinding implements Unbinder {
  private CreateMyBirthActivity target;

  private View birthInputView;
  private View saveBtnView;

  @UiThread
  public CreateMyBirthActivity_ViewBinding(CreateMyBirthActivity target) {
    // With no explicit root, the activity's window decor view is searched, so the layout must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateMyBirthActivity_ViewBinding(final CreateMyBirthActivity target, View source) {
    this.target = target;

    View view;
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.name_input, "field 'nameInput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birth_input, "field 'birthInput' and method 'onViewClicked'");
    target.birthInput = Utils.castView(view, R.id.birth_input, "field 'birthInput'", TextView.class);
    birthInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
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
    CreateMyBirthActivity target = this.target;
    // A second unbind() fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameInput = null;
    target.birthInput = null;
    target.saveBtn = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous click
    // handlers, which capture target.
    birthInputView.setOnClickListener(null);
    birthInputView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
