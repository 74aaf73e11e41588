/*
 * Generated ButterKnife binder for WishDetailActivity. It resolves the confirm button, two text
 * views, two radio buttons and the radio group from the source view, and routes confirm clicks to
 * onViewClicked. unbind nulls those fields, removes the click listener, and throws if it is called
 * a second time.
 */
package com.belbera.telling.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbera.telling.R;

public class WishDetailActivity_ViewBinding implements Unbinder {
  private WishDetailActivity target;

  /**
   * Kept apart from the activity's field so unbind can still detach the click listener after the
   * activity's fields are cleared.
   */
  private View viewComfirmBtn;

  @UiThread
  public WishDetailActivity_ViewBinding(WishDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishDetailActivity_ViewBinding(final WishDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; a missing view throws with this
    // description.
    view = Utils.findRequiredView(source, R.id.wish_detail_comfirm_btn, "field 'wishDetailComfirmBtn' and method 'onViewClicked'");
    target.wishDetailComfirmBtn = Utils.castView(view, R.id.wish_detail_comfirm_btn, "field 'wishDetailComfirmBtn'", Button.class);
    viewComfirmBtn = view;
    // The debouncing listener ignores clicks that arrive before the re-enable it posts to the main
    // thread has run, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.wishDetailDateTv = Utils.findRequiredViewAsType(source, R.id.wish_detail_date_tv, "field 'wishDetailDateTv'", TextView.class);
    target.wishDetailTextTv = Utils.findRequiredViewAsType(source, R.id.wish_detail_text_tv, "field 'wishDetailTextTv'", TextView.class);
    target.wishDetailDoneBtn = Utils.findRequiredViewAsType(source, R.id.wish_detail_done_btn, "field 'wishDetailDoneBtn'", RadioButton.class);
    target.wishDetailUndoneBtn = Utils.findRequiredViewAsType(source, R.id.wish_detail_undone_btn, "field 'wishDetailUndoneBtn'", RadioButton.class);
    target.wishDetailGroup = Utils.findRequiredViewAsType(source, R.id.wish_detail_group, "field 'wishDetailGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the exception above.
    this.target = null;

    target.wishDetailComfirmBtn = null;
    target.wishDetailDateTv = null;
    target.wishDetailTextTv = null;
    target.wishDetailDoneBtn = null;
    target.wishDetailUndoneBtn = null;
    target.wishDetailGroup = null;

    viewComfirmBtn.setOnClickListener(null);
    viewComfirmBtn = null;
  }
}
