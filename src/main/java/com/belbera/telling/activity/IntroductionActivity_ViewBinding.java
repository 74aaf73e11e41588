/*
 * Binds IntroductionActivity's one text view: the constructor finds introductiony_tv under the
 * root view, casts it to TextView and stores it in the activity. There are no click handlers, so
 * unbind() only nulls that field.
 */
package com.belbera.telling.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbera.telling.R;

public class IntroductionActivity_ViewBinding implements Unbinder {
  private IntroductionActivity target;

  @UiThread
  public IntroductionActivity_ViewBinding(IntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroductionActivity_ViewBinding(IntroductionActivity target, View source) {
    this.target = target;

    target.introductionyTv = Utils.findRequiredViewAsType(source, R.id.introductiony_tv, "field 'introductionyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroductionActivity target = this.target;
    // Throws on a repeated unbind(), because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introductionyTv = null;
  }
}
