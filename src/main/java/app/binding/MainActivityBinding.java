/*
 * Holds typed references to the views of the activity_main layout so callers need no repeated
 * lookups. inflate creates the view tree and hands its root to bind. bind finds each of the
 * thirteen required children by id in a fixed order. It builds the binding only when all are
 * present and throws otherwise, so a binding obtained through bind never holds a null view.
 * getRoot returns the layout root, which is what an activity passes to setContentView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.ads.BannerAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerAds bannerAds;

  @NonNull
  public final Group emptyContentGroup;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivNightOwl;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final MaterialRadioButton rbLabel;

  @NonNull
  public final MaterialRadioButton rbRepeat;

  @NonNull
  public final MaterialRadioButton rbTime;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgFilter;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoAlarm;

  @NonNull
  public final TextView tvNoAlarmDesc;

  /**
   * Stores the references as given without checking them; bind is the path that ensures each one
   * is a real, non-null view from the same tree.
   */
  public MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull BannerAds bannerAds,
      @NonNull Group emptyContentGroup, @NonNull FloatingActionButton fab,
      @NonNull ImageView ivNightOwl, @NonNull CircularProgressIndicator progressBar,
      @NonNull MaterialRadioButton rbLabel, @NonNull MaterialRadioButton rbRepeat,
      @NonNull MaterialRadioButton rbTime, @NonNull RecyclerView recyclerView,
      @NonNull RadioGroup rgFilter, @NonNull Toolbar toolbar, @NonNull TextView tvNoAlarm,
      @NonNull TextView tvNoAlarmDesc) {
    this.rootView = rootView;
    this.bannerAds = bannerAds;
    this.emptyContentGroup = emptyContentGroup;
    this.fab = fab;
    this.ivNightOwl = ivNightOwl;
    this.progressBar = progressBar;
    this.rbLabel = rbLabel;
    this.rbRepeat = rbRepeat;
    this.rbTime = rbTime;
    this.recyclerView = recyclerView;
    this.rgFilter = rgFilter;
    this.toolbar = toolbar;
    this.tvNoAlarm = tvNoAlarm;
    this.tvNoAlarmDesc = tvNoAlarmDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout attributes are not resolved against any container
   * and nothing is attached.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters;
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // With attachToParent true the caller must pass a parent; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still naming the missing view, and
    // reaching the return means all thirteen were found. The lookup order decides which id is
    // reported when several are absent: with both fab and toolbar missing, fab is named because it
    // is checked first.
    missingId: {
      id = R.id.banner_ads;
      // findChildViewById searches the views beneath rootView and returns null when nothing
      // matches. The declared type of the variable acts as the cast, so a view of a different
      // class throws ClassCastException instead of reaching the null check.
      BannerAds bannerAds = ViewBindings.findChildViewById(rootView, id);
      if (bannerAds == null) {
        break missingId;
      }

      // This layout's empty_content is a Group; the ringtone picker binding uses the same id for a
      // TextView, and each binding's type must match its own layout.
      id = R.id.empty_content;
      Group emptyContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentGroup == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.iv_night_owl;
      ImageView ivNightOwl = ViewBindings.findChildViewById(rootView, id);
      if (ivNightOwl == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rb_label;
      MaterialRadioButton rbLabel = ViewBindings.findChildViewById(rootView, id);
      if (rbLabel == null) {
        break missingId;
      }

      id = R.id.rb_repeat;
      MaterialRadioButton rbRepeat = ViewBindings.findChildViewById(rootView, id);
      if (rbRepeat == null) {
        break missingId;
      }

      id = R.id.rb_time;
      MaterialRadioButton rbTime = ViewBindings.findChildViewById(rootView, id);
      if (rbTime == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_filter;
      RadioGroup rgFilter = ViewBindings.findChildViewById(rootView, id);
      if (rgFilter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_no_alarm;
      TextView tvNoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAlarm == null) {
        break missingId;
      }

      id = R.id.tv_no_alarm_desc;
      TextView tvNoAlarmDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAlarmDesc == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new MainActivityBinding((ConstraintLayout) rootView, bannerAds, emptyContentGroup,
          fab, ivNightOwl, progressBar, rbLabel, rbRepeat, rbTime, recyclerView, rgFilter, toolbar,
          tvNoAlarm, tvNoAlarmDesc);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:type/entry, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
