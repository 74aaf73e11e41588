/*
 * Connects OtherBirthActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view and delegates to the
 * two-argument one, which assigns every field. unbind then nulls them all and the stored target,
 * so it may run only once.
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

public class OtherBirthActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind. unbind sets it to null, and that is how a second
   * call is detected.
   */
  private OtherBirthActivity target;

  @UiThread
  public OtherBirthActivity_ViewBinding(OtherBirthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherBirthActivity_ViewBinding(OtherBirthActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is of another
    // class, and the quoted text names the field in the message. A layout that drops or retypes
    // one of these views therefore fails at bind time rather than leaving a null field.
    target.solarBirthTv = Utils.findRequiredViewAsType(source, R.id.solar_birth_tv, "field 'solarBirthTv'", TextView.class);
    target.otherLunarBirthTv = Utils.findRequiredViewAsType(source, R.id.other_lunar_birth_tv, "field 'otherLunarBirthTv'", TextView.class);
    target.otherZodiacSignTv = Utils.findRequiredViewAsType(source, R.id.other_zodiac_sign_tv, "field 'otherZodiacSignTv'", TextView.class);
    target.otherConstellationTv = Utils.findRequiredViewAsType(source, R.id.other_constellation_tv, "field 'otherConstellationTv'", TextView.class);
    target.otherAgeTv = Utils.findRequiredViewAsType(source, R.id.other_age_tv, "field 'otherAgeTv'", TextView.class);
    target.lifeGressLeftTv = Utils.findRequiredViewAsType(source, R.id.life_gress_left_tv, "field 'lifeGressLeftTv'", TextView.class);
    target.otherLifeProgress = Utils.findRequiredViewAsType(source, R.id.other_life_progress, "field 'otherLifeProgress'", ProgressBar.class);
    target.lifeGressRightTv = Utils.findRequiredViewAsType(source, R.id.life_gress_right_tv, "field 'lifeGressRightTv'", TextView.class);
    target.lastDayOfYear = Utils.findRequiredViewAsType(source, R.id.last_day_of_year, "field 'lastDayOfYear'", TextView.class);
    target.otherDayOfYearGress = Utils.findRequiredViewAsType(source, R.id.other_day_of_year_gress, "field 'otherDayOfYearGress'", ProgressBar.class);
    target.lastDayOfMonth = Utils.findRequiredViewAsType(source, R.id.last_day_of_month, "field 'lastDayOfMonth'", TextView.class);
    target.otherDayOfMonthGress = Utils.findRequiredViewAsType(source, R.id.other_day_of_month_gress, "field 'otherDayOfMonthGress'", ProgressBar.class);
    target.lastTimeOfDay = Utils.findRequiredViewAsType(source, R.id.last_time_of_day, "field 'lastTimeOfDay'", TextView.class);
    target.otherTimeOfDayGress = Utils.findRequiredViewAsType(source, R.id.other_time_of_day_gress, "field 'otherTimeOfDayGress'", ProgressBar.class);
    target.durationSurviveTv = Utils.findRequiredViewAsType(source, R.id.duration_survive_tv, "field 'durationSurviveTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherBirthActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing to an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference lets the views be reclaimed even if this binding object is still held
    // somewhere.
    target.solarBirthTv = null;
    target.otherLunarBirthTv = null;
    target.otherZodiacSignTv = null;
    target.otherConstellationTv = null;
    target.otherAgeTv = null;
    target.lifeGressLeftTv = null;
    target.otherLifeProgress = null;
    target.lifeGressRightTv = null;
    target.lastDayOfYear = null;
    target.otherDayOfYearGress = null;
    target.lastDayOfMonth = null;
    target.otherDayOfMonthGress = null;
    target.lastTimeOfDay = null;
    target.otherTimeOfDayGress = null;
    target.durationSurviveTv = null;
  }
}
