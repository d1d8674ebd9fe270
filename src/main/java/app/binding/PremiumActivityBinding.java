/*
 * Holds typed references to the fourteen required child views of the activity_premium layout and
 * its ConstraintLayout root. inflate creates the tree and passes the root to bind. bind resolves
 * each child by id in a fixed order and fails fast on the first absent one, naming it in a
 * NullPointerException. Only a complete set of views produces a binding. The constructor stores
 * the references unchecked and bind is the path that supplies them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralroza.alarmclock.R;
import com.google.android.material.button.MaterialButton;

public final class PremiumActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnStartFreeTrial;

  /**
   * A Lottie animation view; bind requires the lav_vip view to be this class or a subclass.
   */
  @NonNull
  public final LottieAnimationView lavVip;

  @NonNull
  public final TextView tvBasic;

  @NonNull
  public final AppCompatTextView tvBasicAlarm;

  @NonNull
  public final TextView tvExpert;

  @NonNull
  public final AppCompatTextView tvLabelReminder;

  @NonNull
  public final AppCompatTextView tvMultipleMission;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final AppCompatTextView tvRemoveAds;

  @NonNull
  public final TextView tvSubscriptionDesc;

  @NonNull
  public final TextView tvSubscriptionPrice;

  @NonNull
  public final TextView tvUnlockAllFeatures;

  @NonNull
  public final AppCompatTextView tvVipCustomerSupport;

  /**
   * Arguments are positional and many share a type: five AppCompatTextView and six TextView
   * parameters. A reordered call compiles yet attaches fields to the wrong views.
   */
  public PremiumActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull MaterialButton btnStartFreeTrial,
      @NonNull LottieAnimationView lavVip, @NonNull TextView tvBasic,
      @NonNull AppCompatTextView tvBasicAlarm, @NonNull TextView tvExpert,
      @NonNull AppCompatTextView tvLabelReminder, @NonNull AppCompatTextView tvMultipleMission,
      @NonNull TextView tvPremium, @NonNull AppCompatTextView tvRemoveAds,
      @NonNull TextView tvSubscriptionDesc, @NonNull TextView tvSubscriptionPrice,
      @NonNull TextView tvUnlockAllFeatures, @NonNull AppCompatTextView tvVipCustomerSupport) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnStartFreeTrial = btnStartFreeTrial;
    this.lavVip = lavVip;
    this.tvBasic = tvBasic;
    this.tvBasicAlarm = tvBasicAlarm;
    this.tvExpert = tvExpert;
    this.tvLabelReminder = tvLabelReminder;
    this.tvMultipleMission = tvMultipleMission;
    this.tvPremium = tvPremium;
    this.tvRemoveAds = tvRemoveAds;
    this.tvSubscriptionDesc = tvSubscriptionDesc;
    this.tvSubscriptionPrice = tvSubscriptionPrice;
    this.tvUnlockAllFeatures = tvUnlockAllFeatures;
    this.tvVipCustomerSupport = tvVipCustomerSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent, no attach: the root gets no container-based layout parameters, which suits
   * setContentView.
   */
  @NonNull
  public static PremiumActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true the root is added
    // explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // On any failed lookup control leaves the block with id holding that view's id. The first
    // missing view in this order is the one reported: if both tv_basic and tv_premium are absent,
    // tv_basic is named.
    missingId: {
      id = R.id.btn_close;
      // Returns null when no view beneath rootView has this id. The result is cast to the declared
      // type, so a wrong class throws ClassCastException.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_start_free_trial;
      MaterialButton btnStartFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnStartFreeTrial == null) {
        break missingId;
      }

      id = R.id.lav_vip;
      LottieAnimationView lavVip = ViewBindings.findChildViewById(rootView, id);
      if (lavVip == null) {
        break missingId;
      }

      id = R.id.tv_basic;
      TextView tvBasic = ViewBindings.findChildViewById(rootView, id);
      if (tvBasic == null) {
        break missingId;
      }

      id = R.id.tv_basic_alarm;
      AppCompatTextView tvBasicAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicAlarm == null) {
        break missingId;
      }

      id = R.id.tv_expert;
      TextView tvExpert = ViewBindings.findChildViewById(rootView, id);
      if (tvExpert == null) {
        break missingId;
      }

      id = R.id.tv_label_reminder;
      AppCompatTextView tvLabelReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelReminder == null) {
        break missingId;
      }

      id = R.id.tv_multiple_mission;
      AppCompatTextView tvMultipleMission = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipleMission == null) {
        break missingId;
      }

      id = R.id.tv_premium;
      TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tv_remove_ads;
      AppCompatTextView tvRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAds == null) {
        break missingId;
      }

      id = R.id.tv_subscription_desc;
      TextView tvSubscriptionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionDesc == null) {
        break missingId;
      }

      id = R.id.tv_subscription_price;
      TextView tvSubscriptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionPrice == null) {
        break missingId;
      }

      id = R.id.tv_unlock_all_features;
      TextView tvUnlockAllFeatures = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockAllFeatures == null) {
        break missingId;
      }

      id = R.id.tv_vip_customer_support;
      AppCompatTextView tvVipCustomerSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCustomerSupport == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all fourteen lookups succeed, so a
      // different root class throws ClassCastException, not the missing-view error.
      return new PremiumActivityBinding((ConstraintLayout) rootView, btnClose, btnStartFreeTrial,
          lavVip, tvBasic, tvBasicAlarm, tvExpert, tvLabelReminder, tvMultipleMission, tvPremium,
          tvRemoveAds, tvSubscriptionDesc, tvSubscriptionPrice, tvUnlockAllFeatures,
          tvVipCustomerSupport);
    }
    // getResourceName maps the numeric id to a package:type/entry string so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
