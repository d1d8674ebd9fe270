/*
 * View binding for one ringtone row. inflate builds R.layout.item_ringtone under a FrameLayout
 * root, and bind finds the single MaterialRadioButton child by ID. If the button is absent, bind
 * throws NullPointerException with the missing resource's full name, so a returned binding always
 * holds a non-null button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroza.alarmclock.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class RingtoneItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialRadioButton rbRingtoneSelected;

  public RingtoneItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialRadioButton rbRingtoneSelected) {
    this.rootView = rootView;
    this.rbRingtoneSelected = rbRingtoneSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingtoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only; adding the view happens below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ringtone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingtoneItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that the error path can report which resource was missing.
      id = R.id.rb_ringtone_selected;
      MaterialRadioButton rbRingtoneSelected = ViewBindings.findChildViewById(rootView, id);
      if (rbRingtoneSelected == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException even when
      // the button exists.
      return new RingtoneItemBinding((FrameLayout) rootView, rbRingtoneSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
