/*
 * Holds typed references to the eight required child views of the activity_ringtone_picker layout
 * and its ConstraintLayout root. inflate builds the tree and always hands the root to bind. bind
 * finds each view by id in a fixed order and throws a NullPointerException naming the first one
 * missing, so a binding is built only when the layout is complete.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.ads.BannerAds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

public final class RingtonePickerActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerAds bannerAds;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnOk;

  /**
   * This layout's empty_content is a TextView, while activity_main binds the same id as a Group;
   * each binding's declared type must match its own layout.
   */
  @NonNull
  public final TextView emptyContent;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The constructor does no checking and its arguments are positional; btnClose and btnOk, or
   * emptyContent and toolbarTitle, share or overlap in type, so a swap can compile and still wire
   * the wrong views.
   */
  public RingtonePickerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerAds bannerAds, @NonNull ImageButton btnClose, @NonNull MaterialButton btnOk,
      @NonNull TextView emptyContent, @NonNull TextInputEditText etSearch,
      @NonNull CircularProgressIndicator progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.bannerAds = bannerAds;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.emptyContent = emptyContent;
    this.etSearch = etSearch;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingtonePickerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container-based layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingtonePickerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done explicitly after inflating, so attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_ringtone_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingtonePickerActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out with id naming the view just searched, so the error reports the
    // first missing view in this order; reaching the return means all eight were found.
    missingId: {
      id = R.id.banner_ads;
      // findChildViewById returns null when nothing beneath rootView has this id. The result is
      // cast to the variable's type, so a mismatched class throws ClassCastException.
      BannerAds bannerAds = ViewBindings.findChildViewById(rootView, id);
      if (bannerAds == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.empty_content;
      TextView emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.et_search;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root happens only here, after every child is found.
      return new RingtonePickerActivityBinding((ConstraintLayout) rootView, bannerAds, btnClose,
          btnOk, emptyContent, etSearch, progressBar, recyclerView, toolbarTitle);
    }
    // getResourceName yields a package:type/entry name, so the message names the view instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
