/*
 * Binds NamingActivity's view fields from a source view and sends clicks on the date and start
 * views to onViewClicked through debouncing listeners. The two clickable views are also kept in
 * fields of their own, so unbind can remove their listeners as well as null the activity's
 * references. The one-argument constructor uses the window's decor view, so the content view must
 * already be set.
 */
package com.belbera.telling.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbera.telling.R;

public class NamingActivity_ViewBinding implements Unbinder {
  private NamingActivity target;

  /**
   * These two view fields exist only so that unbind can detach their click listeners.
   */
  private View view2131230791;

  private View view2131230970;

  @UiThread
  public NamingActivity_ViewBinding(NamingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NamingActivity_ViewBinding(final NamingActivity target, View source) {
    this.target = target;

    View view;
    target.genderGirl = Utils.findRequiredViewAsType(source, R.id.gender_girl, "field 'genderGirl'", RadioButton.class);
    target.genderBoy = Utils.findRequiredViewAsType(source, R.id.gender_boy, "field 'genderBoy'", RadioButton.class);
    target.genderGroup = Utils.findRequiredViewAsType(source, R.id.gender_group, "field 'genderGroup'", RadioGroup.class);
    target.surnameInput = Utils.findRequiredViewAsType(source, R.id.surname_input, "field 'surnameInput'", EditText.class);
    target.singleName = Utils.findRequiredViewAsType(source, R.id.single_name, "field 'singleName'", RadioButton.class);
    target.pluralName = Utils.findRequiredViewAsType(source, R.id.plural_name, "field 'pluralName'", RadioButton.class);
    target.nameFormGroup = Utils.findRequiredViewAsType(source, R.id.name_form_group, "field 'nameFormGroup'", RadioGroup.class);
    // The clickable views are found first and cast afterwards, because the same view object is
    // both stored in the activity field and given a listener.
    view = Utils.findRequiredView(source, R.id.choose_date, "field 'chooseDate' and method 'onViewClicked'");
    target.chooseDate = Utils.castView(view, R.id.choose_date, "field 'chooseDate'", TextView.class);
    view2131230791 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a fast double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_naming, "field 'startNaming' and method 'onViewClicked'");
    target.startNaming = Utils.castView(view, R.id.start_naming, "field 'startNaming'", Button.class);
    view2131230970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'resultTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NamingActivity target = this.target;
    // Clearing the target first makes unbind one-shot: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.genderGirl = null;
    target.genderBoy = null;
    target.genderGroup = null;
    target.surnameInput = null;
    target.singleName = null;
    target.pluralName = null;
    target.nameFormGroup = null;
    target.chooseDate = null;
    target.startNaming = null;
    target.resultTv = null;

    // The listeners are removed through the stored view references, because the activity's fields
    // were nulled just above.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
  }
}
