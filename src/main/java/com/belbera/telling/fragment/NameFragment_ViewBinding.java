/*
 * Binds NameFragment's view fields by resource id and clears them again: the constructor looks up
 * each required view in source, casts it to the field's type and assigns it, and unbind sets every
 * field back to null. Each instance serves one binding cycle.
 */
package com.belbera.telling.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbera.telling.R;

public class NameFragment_ViewBinding implements Unbinder {
  private NameFragment target;

  @UiThread
  public NameFragment_ViewBinding(NameFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is missing or the view
    // has another type, so layout and field types must stay in step.
    target.nameedt = Utils.findRequiredViewAsType(source, R.id.name_nr_edt, "field 'nameedt'", EditText.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.name_nr_rgsex, "field 'rgSex'", RadioGroup.class);
    target.rgDs = Utils.findRequiredViewAsType(source, R.id.name_nr_rgds, "field 'rgDs'", RadioGroup.class);
    target.birth = Utils.findRequiredViewAsType(source, R.id.name_nr_csrq, "field 'birth'", TextView.class);
    target.nStart = Utils.findRequiredViewAsType(source, R.id.name_start, "field 'nStart'", Button.class);
    target.dan = Utils.findRequiredViewAsType(source, R.id.dan, "field 'dan'", RadioButton.class);
    target.shuang = Utils.findRequiredViewAsType(source, R.id.shuang, "field 'shuang'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameedt = null;
    target.rgSex = null;
    target.rgDs = null;
    target.birth = null;
    target.nStart = null;
    target.dan = null;
    target.shuang = null;
  }
}
