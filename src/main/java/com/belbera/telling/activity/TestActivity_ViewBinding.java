/*
 * Generated ButterKnife binder that finds the compress_seek view, stores it in TestActivity's
 * compressSeek field as an MSeekBar, and clears that field on unbind; a binder can be unbound only
 * once.
 */
package com.belbera.telling.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbera.telling.R;
import com.belbera.telling.view.MSeekBar;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // With no explicit root view, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.compressSeek = Utils.findRequiredViewAsType(source, R.id.compress_seek, "field 'compressSeek'", MSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compressSeek = null;
  }
}
