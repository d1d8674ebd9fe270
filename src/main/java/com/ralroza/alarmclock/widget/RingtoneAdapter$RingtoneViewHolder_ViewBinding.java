/*
 * Butter Knife binding for the ringtone row holder: the constructor fills the holder's radio
 * button field from the row view, and unbind clears it. Unbind may run only once per binding.
 */
package com.ralroza.alarmclock.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralroza.alarmclock.R;

public class RingtoneAdapter$RingtoneViewHolder_ViewBinding implements Unbinder {
  private RingtoneAdapter.RingtoneViewHolder target;

  @UiThread
  public RingtoneAdapter$RingtoneViewHolder_ViewBinding(RingtoneAdapter.RingtoneViewHolder target,
      View source) {
    this.target = target;

    // Looks up the view by id and casts it to RadioButton; the utility throws if the row layout
    // lacks that id.
    target.rbRingtoneSelected = Utils.findRequiredViewAsType(source, R.id.rb_ringtone_selected, "field 'rbRingtoneSelected'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingtoneAdapter.RingtoneViewHolder target = this.target;
    // The target is nulled below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbRingtoneSelected = null;
  }
}
