/*
 * Assigns each bound view field of MyBirthActivity by finding its id under a source view and
 * casting it to the field's type, then clears those fields again in unbind. The one-argument
 * constructor uses the activity window's decor view as the source, so it must run once the content
 * view has been set. Its only state is the target reference, which unbind nulls, so the object
 * works for one bind and one unbind.
 */
package com.belbera.telling.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbera.telling.R;

public class MyBirthActivity_ViewBinding implements Unbinder {
  private MyBirthActivity target;

  @UiThread
  public MyBirthActivity_ViewBinding(MyBirthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBirthActivity_ViewBinding(MyBirthActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, makes Utils throw, and the
    // quoted field description appears in the message to name the failing field.
    target.myBirthTv = Utils.findRequiredViewAsType(source, R.id.my_birth_tv, "field 'myBirthTv'", TextView.class);
    target.birthDayTv = Utils.findRequiredViewAsType(source, R.id.birth_day_tv, "field 'birthDayTv'", TextView.class);
    target.lunarBirthTv = Utils.findRequiredViewAsType(source, R.id.lunar_birth_tv, "field 'lunarBirthTv'", TextView.class);
    target.zodiacSignTv = Utils.findRequiredViewAsType(source, R.id.zodiac_sign_tv, "field 'zodiacSignTv'", TextView.class);
    target.constellationTv = Utils.findRequiredViewAsType(source, R.id.constellation_tv, "field 'constellationTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.lifeGressLeftTv = Utils.findRequiredViewAsType(source, R.id.life_gress_left_tv, "field 'lifeGressLeftTv'", TextView.class);
    target.lifeProgress = Utils.findRequiredViewAsType(source, R.id.life_progress, "field 'lifeProgress'", ProgressBar.class);
    target.lifeGressRightTv = Utils.findRequiredViewAsType(source, R.id.life_gress_right_tv, "field 'lifeGressRightTv'", TextView.class);
    target.lastDayOfYear = Utils.findRequiredViewAsType(source, R.id.last_day_of_year, "field 'lastDayOfYear'", TextView.class);
    target.dayOfYearGress = Utils.findRequiredViewAsType(source, R.id.day_of_year_gress, "field 'dayOfYearGress'", ProgressBar.class);
    target.lastDayOfMonth = Utils.findRequiredViewAsType(source, R.id.last_day_of_month, "field 'lastDayOfMonth'", TextView.class);
    target.dayOfMonthGress = Utils.findRequiredViewAsType(source, R.id.day_of_month_gress, "field 'dayOfMonthGress'", ProgressBar.class);
    target.lastTimeOfDay = Utils.findRequiredViewAsType(source, R.id.last_time_of_day, "field 'lastTimeOfDay'", TextView.class);
    target.timeOfDayGress = Utils.findRequiredViewAsType(source, R.id.time_of_day_gress, "field 'timeOfDayGress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBirthActivity target = this.target;
    // Clearing the target first makes unbind one-shot: a repeat call finds null and throws instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views of its layout.
    target.myBirthTv = null;
    target.birthDayTv = null;
    target.lunarBirthTv = null;
    target.zodiacSignTv = null;
    target.constellationTv = null;
    target.ageTv = null;
    target.lifeGressLeftTv = null;
    target.lifeProgress = null;
    target.lifeGressRightTv = null;
    target.lastDayOfYear = null;
    target.dayOfYearGress = null;
    target.lastDayOfMonth = null;
    target.dayOfMonthGress = null;
    target.lastTimeOfDay = null;
    target.timeOfDayGress = null;
  }
}
