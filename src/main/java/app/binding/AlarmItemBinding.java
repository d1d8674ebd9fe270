/*
 * View binding for one alarm row. inflate builds R.layout.item_alarm and hands the root to bind.
 * bind looks up nine child views by ID in a fixed order and stores them, with the LinearLayout
 * root, in final fields. The first ID that cannot be found ends the lookups and throws
 * NullPointerException naming that resource. A binding that is returned therefore has every field
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroza.alarmclock.R;
import com.google.android.material.card.MaterialCardView;

public final class AlarmItemBinding implements ViewBinding {
  /**
   * The layout's top-level view, also returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView alarmAmPm;

  @NonNull
  public final AppCompatTextView alarmHourMinute;

  @NonNull
  public final TextView alarmRelativeTime;

  @NonNull
  public final TextView alarmRepeat;

  @NonNull
  public final SwitchCompat alarmSwitch;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final MaterialCardView cardItem;

  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final View topDivider;

  public AlarmItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView alarmAmPm,
      @NonNull AppCompatTextView alarmHourMinute, @NonNull TextView alarmRelativeTime,
      @NonNull TextView alarmRepeat, @NonNull SwitchCompat alarmSwitch,
      @NonNull ImageButton btnMore, @NonNull MaterialCardView cardItem,
      @NonNull ImageView checkBox, @NonNull View topDivider) {
    this.rootView = rootView;
    this.alarmAmPm = alarmAmPm;
    this.alarmHourMinute = alarmHourMinute;
    this.alarmRelativeTime = alarmRelativeTime;
    this.alarmRepeat = alarmRepeat;
    this.alarmSwitch = alarmSwitch;
    this.btnMore = btnMore;
    this.cardItem = cardItem;
    this.checkBox = checkBox;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the root gets layout params from parent
    // without being added. It is then added only when the caller asks, so it is never attached
    // twice.
    View root = inflater.inflate(R.layout.item_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // inflate and callers holding an existing row view both go through bind, so the ID checks live
    // in one place.
    return bind(root);
  }

  @NonNull
  public static AlarmItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it still names the missing one, which
    // the error message reads.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, which skips the
    // constructor.
    missingId: {
      id = R.id.alarm_am_pm;
      ImageView alarmAmPm = ViewBindings.findChildViewById(rootView, id);
      if (alarmAmPm == null) {
        break missingId;
      }

      id = R.id.alarm_hour_minute;
      AppCompatTextView alarmHourMinute = ViewBindings.findChildViewById(rootView, id);
      if (alarmHourMinute == null) {
        break missingId;
      }

      id = R.id.alarm_relative_time;
      TextView alarmRelativeTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmRelativeTime == null) {
        break missingId;
      }

      id = R.id.alarm_repeat;
      TextView alarmRepeat = ViewBindings.findChildViewById(rootView, id);
      if (alarmRepeat == null) {
        break missingId;
      }

      id = R.id.alarm_switch;
      SwitchCompat alarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alarmSwitch == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.card_item;
      MaterialCardView cardItem = ViewBindings.findChildViewById(rootView, id);
      if (cardItem == null) {
        break missingId;
      }

      id = R.id.check_box;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root has another type,
      // even when all children were found.
      return new AlarmItemBinding((LinearLayout) rootView, alarmAmPm, alarmHourMinute,
          alarmRelativeTime, alarmRepeat, alarmSwitch, btnMore, cardItem, checkBox, topDivider);
    }
    // getResourceName gives the full "package:id/name" form, for example ending in
    // ":id/alarm_switch" when the switch is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced; callers that catch it
    // get the ID in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
