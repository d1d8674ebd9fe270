/*
 * Holds typed references to the nineteen required child views of the activity_permissions layout
 * plus its ConstraintLayout root. inflate builds the view tree and always routes through bind.
 * bind looks each view up by id in a fixed order and stops at the first one missing, reporting it
 * by resource name in a NullPointerException. The constructor only stores what it receives, so a
 * binding whose fields are all non-null comes from bind. Callers read the public final fields
 * directly; nothing here changes view state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroza.alarmclock.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class PermissionsActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnGrantPermissions;

  @NonNull
  public final MaterialCardView cvNotifications;

  @NonNull
  public final MaterialCardView cvScheduleExactAlarm;

  @NonNull
  public final MaterialCardView cvSystemAlertWindow;

  /**
   * A ConstraintLayout Group is not a container: setting its visibility applies to the views it
   * references, so groupAds and groupContent each show or hide a set of views together.
   */
  @NonNull
  public final Group groupAds;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final CircularProgressIndicator loadingProgress;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppName;

  /**
   * Typed as AppCompatTextView, not plain TextView; the view with this id in the layout must be
   * that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvIgnoreBatteryOptimizations;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final AppCompatTextView tvNotificationPolicyAccess;

  @NonNull
  public final AppCompatTextView tvNotifications;

  @NonNull
  public final TextView tvPermissionDesc;

  @NonNull
  public final AppCompatTextView tvScheduleExactAlarm;

  @NonNull
  public final AppCompatTextView tvSystemAlertWindow;

  /**
   * The parameter order must match the positional arguments in bind. Five parameters are
   * AppCompatTextView and three are MaterialCardView, so swapping two of the same type still
   * compiles but wires a field to the wrong view.
   */
  public PermissionsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnGrantPermissions,
      @NonNull MaterialCardView cvNotifications, @NonNull MaterialCardView cvScheduleExactAlarm,
      @NonNull MaterialCardView cvSystemAlertWindow, @NonNull Group groupAds,
      @NonNull Group groupContent, @NonNull ImageView ivAppLogo,
      @NonNull CircularProgressIndicator loadingProgress,
      @NonNull NestedScrollView nestedScrollView, @NonNull Toolbar toolbar,
      @NonNull TextView tvAppName, @NonNull AppCompatTextView tvIgnoreBatteryOptimizations,
      @NonNull TextView tvLoading, @NonNull AppCompatTextView tvNotificationPolicyAccess,
      @NonNull AppCompatTextView tvNotifications, @NonNull TextView tvPermissionDesc,
      @NonNull AppCompatTextView tvScheduleExactAlarm, @NonNull AppCompatTextView tvSystemAlertWindow) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnGrantPermissions = btnGrantPermissions;
    this.cvNotifications = cvNotifications;
    this.cvScheduleExactAlarm = cvScheduleExactAlarm;
    this.cvSystemAlertWindow = cvSystemAlertWindow;
    this.groupAds = groupAds;
    this.groupContent = groupContent;
    this.ivAppLogo = ivAppLogo;
    this.loadingProgress = loadingProgress;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
    this.tvAppName = tvAppName;
    this.tvIgnoreBatteryOptimizations = tvIgnoreBatteryOptimizations;
    this.tvLoading = tvLoading;
    this.tvNotificationPolicyAccess = tvNotificationPolicyAccess;
    this.tvNotifications = tvNotifications;
    this.tvPermissionDesc = tvPermissionDesc;
    this.tvScheduleExactAlarm = tvScheduleExactAlarm;
    this.tvSystemAlertWindow = tvSystemAlertWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, the usual form when the root becomes an activity's
   * content view.
   */
  @NonNull
  public static PermissionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent, when given, only supplies layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every failed lookup leaves the block with id set to the view just looked up. For example, if
    // both tv_loading and tv_notifications are missing, the error names tv_loading because it is
    // checked earlier.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById returns null for an absent id. Its result is cast to the variable's
      // declared type, so a view of the wrong class throws ClassCastException rather than being
      // reported as missing.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_grant_permissions;
      MaterialButton btnGrantPermissions = ViewBindings.findChildViewById(rootView, id);
      if (btnGrantPermissions == null) {
        break missingId;
      }

      id = R.id.cv_notifications;
      MaterialCardView cvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (cvNotifications == null) {
        break missingId;
      }

      id = R.id.cv_schedule_exact_alarm;
      MaterialCardView cvScheduleExactAlarm = ViewBindings.findChildViewById(rootView, id);
      if (cvScheduleExactAlarm == null) {
        break missingId;
      }

      id = R.id.cv_system_alert_window;
      MaterialCardView cvSystemAlertWindow = ViewBindings.findChildViewById(rootView, id);
      if (cvSystemAlertWindow == null) {
        break missingId;
      }

      id = R.id.group_ads;
      Group groupAds = ViewBindings.findChildViewById(rootView, id);
      if (groupAds == null) {
        break missingId;
      }

      id = R.id.group_content;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      CircularProgressIndicator loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // toolbar is also an id in activity_main; ids are resolved per tree, so sharing the name
      // across layouts does not matter here.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_ignore_battery_optimizations;
      AppCompatTextView tvIgnoreBatteryOptimizations = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnoreBatteryOptimizations == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_notification_policy_access;
      AppCompatTextView tvNotificationPolicyAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationPolicyAccess == null) {
        break missingId;
      }

      id = R.id.tv_notifications;
      AppCompatTextView tvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifications == null) {
        break missingId;
      }

      id = R.id.tv_permission_desc;
      TextView tvPermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDesc == null) {
        break missingId;
      }

      id = R.id.tv_schedule_exact_alarm;
      AppCompatTextView tvScheduleExactAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleExactAlarm == null) {
        break missingId;
      }

      id = R.id.tv_system_alert_window;
      AppCompatTextView tvSystemAlertWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemAlertWindow == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only once all nineteen children are found, so a root of
      // another class fails here with ClassCastException.
      return new PermissionsActivityBinding((ConstraintLayout) rootView, appBar,
          btnGrantPermissions, cvNotifications, cvScheduleExactAlarm, cvSystemAlertWindow, groupAds,
          groupContent, ivAppLogo, loadingProgress, nestedScrollView, toolbar, tvAppName,
          tvIgnoreBatteryOptimizations, tvLoading, tvNotificationPolicyAccess, tvNotifications,
          tvPermissionDesc, tvScheduleExactAlarm, tvSystemAlertWindow);
    }
    // getResourceName converts the int id into a readable resource name of the form
    // package:type/entry, which is what the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
