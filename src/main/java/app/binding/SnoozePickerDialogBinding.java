/*
 * Holds typed references to the three required child views of the dialog_snooze_picker layout,
 * where snoozePicker is a WheelView, and its ConstraintLayout root. inflate builds the tree and
 * passes the root to bind. bind resolves the children in a fixed order and throws a
 * NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.widget.WheelView;

public final class SnoozePickerDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView snoozeDuration;

  @NonNull
  public final WheelView snoozePicker;

  @NonNull
  public final SwitchCompat snoozeSwitch;

  public SnoozePickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView snoozeDuration, @NonNull WheelView snoozePicker,
      @NonNull SwitchCompat snoozeSwitch) {
    this.rootView = rootView;
    this.snoozeDuration = snoozeDuration;
    this.snoozePicker = snoozePicker;
    this.snoozeSwitch = snoozeSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here, so callers always state the parent; null is accepted
   * when attachToParent is false.
   */
  @NonNull
  public static SnoozePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent, if given, only supplies layout parameters; a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_snooze_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnoozePickerDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup leaves the block with id set to that view. If both snooze_picker and
    // snooze_switch are missing, snooze_picker is reported because it is checked first.
    missingId: {
      id = R.id.snooze_duration;
      // Returns null for an absent id and is cast to the declared type, so a view of another class
      // throws ClassCastException.
      TextView snoozeDuration = ViewBindings.findChildViewById(rootView, id);
      if (snoozeDuration == null) {
        break missingId;
      }

      id = R.id.snooze_picker;
      WheelView snoozePicker = ViewBindings.findChildViewById(rootView, id);
      if (snoozePicker == null) {
        break missingId;
      }

      id = R.id.snooze_switch;
      SwitchCompat snoozeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (snoozeSwitch == null) {
        break missingId;
      }

      return new SnoozePickerDialogBinding((ConstraintLayout) rootView, snoozeDuration, snoozePicker,
          snoozeSwitch);
    }
    // getResourceName turns the id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
