/*
 * View binding for one app row. inflate builds R.layout.item_app, and bind requires the logo
 * ImageView and the name TextView under the root before it builds the binding. A missing child
 * throws NullPointerException naming the missing ID, so both fields are non-null in any returned
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroza.alarmclock.R;

public final class AppItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final TextView tvAppName;

  public AppItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppLogo,
      @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.ivAppLogo = ivAppLogo;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done separately and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemBinding bind(@NonNull View rootView) {
    int id;
    // The logo is checked first, so if both children are missing the message names iv_app_logo.
    missingId: {
      id = R.id.iv_app_logo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AppItemBinding((LinearLayout) rootView, ivAppLogo, tvAppName);
    }
    // id still holds the ID that failed, which is turned into its full resource name for the
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
