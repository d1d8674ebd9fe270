/*
 * Binds the views of the activity_help layout to typed, final fields so that screen code can reach
 * each widget without doing its own lookups. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated view to bind, and both inflate paths end in
 * bind. bind looks up every required child id in a fixed order and, once all are found, passes
 * them to the constructor, which only stores them. The first id that cannot be found stops the
 * lookups and is reported by resource name in a NullPointerException, so a returned instance never
 * holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.ads.BannerAds;
import com.google.android.material.button.MaterialButton;

/**
 * Each instance belongs to one inflated view tree; the fields are final and set once in the
 * constructor, so binding a second tree needs a new instance from bind or inflate.
 */
public final class ActivityHelpBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns. It is the view passed to bind, cast to
   * ConstraintLayout there, so the layout's root element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.banner_ads with the app's own BannerAds type; bind fails before any other
   * lookup if this view is absent, because it is the first id checked.
   */
  @NonNull
  public final BannerAds bannerAds;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnSendFeedback;

  /**
   * The divider fields are typed as plain View, so any view class in the layout satisfies their
   * lookups; only their presence is checked.
   */
  @NonNull
  public final View dividerHuawei;

  @NonNull
  public final View dividerLenovo;

  @NonNull
  public final View dividerSamsung;

  @NonNull
  public final View dividerSony;

  @NonNull
  public final View dividerVivo;

  @NonNull
  public final View dividerXiaomi;

  /**
   * The six groupHelp fields are ConstraintLayout Group helpers, which apply their visibility to
   * the views they reference. Toggling one of them can therefore show or hide a whole block of the
   * layout at once, without touching each member view.
   */
  @NonNull
  public final Group groupHelpHuawei;

  @NonNull
  public final Group groupHelpLenovo;

  @NonNull
  public final Group groupHelpSamsung;

  @NonNull
  public final Group groupHelpSony;

  @NonNull
  public final Group groupHelpVivo;

  @NonNull
  public final Group groupHelpXiaomi;

  @NonNull
  public final ImageView ivHelpHuawei1;

  @NonNull
  public final ImageView ivHelpHuawei2;

  /**
   * Declared as Space, not ImageView, despite its prefix; the layout element must be a Space (or a
   * subclass), since bind assigns the lookup result to this type and a mismatch fails there with a
   * ClassCastException.
   */
  @NonNull
  public final Space ivHelpHuawei3;

  @NonNull
  public final ImageView ivHelpLenovo1;

  /**
   * Another Space under an iv_ name, like ivHelpLenovo3, ivHelpVivo2, ivHelpVivo3 and
   * ivHelpXiaomi3; code that needs image methods cannot use these fields without changing both the
   * layout and this type.
   */
  @NonNull
  public final Space ivHelpLenovo2;

  @NonNull
  public final Space ivHelpLenovo3;

  @NonNull
  public final ImageView ivHelpSamsung1;

  @NonNull
  public final ImageView ivHelpSamsung2;

  @NonNull
  public final ImageView ivHelpSamsung3;

  @NonNull
  public final ImageView ivHelpVivo1;

  @NonNull
  public final Space ivHelpVivo2;

  @NonNull
  public final Space ivHelpVivo3;

  @NonNull
  public final ImageView ivHelpXiaomi1;

  @NonNull
  public final ImageView ivHelpXiaomi2;

  @NonNull
  public final Space ivHelpXiaomi3;

  /**
   * tvHelp1 to tvHelp3 are not tied to one of the six groups by name and are looked up just like
   * the rest, so they are equally required.
   */
  @NonNull
  public final TextView tvHelp1;

  @NonNull
  public final TextView tvHelp2;

  @NonNull
  public final TextView tvHelp3;

  @NonNull
  public final TextView tvHelpHuawei1;

  @NonNull
  public final TextView tvHelpHuawei2;

  @NonNull
  public final TextView tvHelpLenovo;

  @NonNull
  public final TextView tvHelpSamsung1;

  @NonNull
  public final TextView tvHelpSamsung2;

  @NonNull
  public final TextView tvHelpSony1;

  @NonNull
  public final TextView tvHelpSony2;

  @NonNull
  public final TextView tvHelpSony3;

  @NonNull
  public final TextView tvHelpSony4;

  @NonNull
  public final TextView tvHelpSony5;

  @NonNull
  public final TextView tvHelpVivo;

  @NonNull
  public final TextView tvHelpXiaomi1;

  @NonNull
  public final TextView tvHelpXiaomi2;

  /**
   * These title fields use AppCompatTextView rather than TextView, so each matching layout element
   * must inflate to that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView tvHuawei;

  @NonNull
  public final AppCompatTextView tvLenovo;

  @NonNull
  public final AppCompatTextView tvSamsung;

  @NonNull
  public final AppCompatTextView tvSony;

  /**
   * A required TextView like the others; its absence from the layout makes bind throw with the
   * tv_still_not_working resource name.
   */
  @NonNull
  public final TextView tvStillNotWorking;

  @NonNull
  public final AppCompatTextView tvVivo;

  @NonNull
  public final TextView tvWhitelist;

  @NonNull
  public final AppCompatTextView tvXiaomi;

  /**
   * Stores each argument in the field of the same name and does no checking of its own; non-null
   * values are ensured by bind, which is the only caller shown. The parameter order must match the
   * argument order in bind's final new expression, because several adjacent parameters share a
   * type and a swap would compile without error.
   */
  public ActivityHelpBinding(@NonNull ConstraintLayout rootView, @NonNull BannerAds bannerAds,
      @NonNull ImageButton btnClose, @NonNull MaterialButton btnSendFeedback,
      @NonNull View dividerHuawei, @NonNull View dividerLenovo, @NonNull View dividerSamsung,
      @NonNull View dividerSony, @NonNull View dividerVivo, @NonNull View dividerXiaomi,
      @NonNull Group groupHelpHuawei, @NonNull Group groupHelpLenovo, @NonNull Group groupHelpSamsung,
      @NonNull Group groupHelpSony, @NonNull Group groupHelpVivo, @NonNull Group groupHelpXiaomi,
      @NonNull ImageView ivHelpHuawei1, @NonNull ImageView ivHelpHuawei2,
      @NonNull Space ivHelpHuawei3, @NonNull ImageView ivHelpLenovo1, @NonNull Space ivHelpLenovo2,
      @NonNull Space ivHelpLenovo3, @NonNull ImageView ivHelpSamsung1,
      @NonNull ImageView ivHelpSamsung2, @NonNull ImageView ivHelpSamsung3,
      @NonNull ImageView ivHelpVivo1, @NonNull Space ivHelpVivo2, @NonNull Space ivHelpVivo3,
      @NonNull ImageView ivHelpXiaomi1, @NonNull ImageView ivHelpXiaomi2,
      @NonNull Space ivHelpXiaomi3, @NonNull TextView tvHelp1, @NonNull TextView tvHelp2,
      @NonNull TextView tvHelp3, @NonNull TextView tvHelpHuawei1, @NonNull TextView tvHelpHuawei2,
      @NonNull TextView tvHelpLenovo, @NonNull TextView tvHelpSamsung1,
      @NonNull TextView tvHelpSamsung2, @NonNull TextView tvHelpSony1, @NonNull TextView tvHelpSony2,
      @NonNull TextView tvHelpSony3, @NonNull TextView tvHelpSony4, @NonNull TextView tvHelpSony5,
      @NonNull TextView tvHelpVivo, @NonNull TextView tvHelpXiaomi1,
      @NonNull TextView tvHelpXiaomi2, @NonNull AppCompatTextView tvHuawei,
      @NonNull AppCompatTextView tvLenovo, @NonNull AppCompatTextView tvSamsung,
      @NonNull AppCompatTextView tvSony, @NonNull TextView tvStillNotWorking,
      @NonNull AppCompatTextView tvVivo, @NonNull TextView tvWhitelist,
      @NonNull AppCompatTextView tvXiaomi) {
    this.rootView = rootView;
    this.bannerAds = bannerAds;
    this.btnClose = btnClose;
    this.btnSendFeedback = btnSendFeedback;
    this.dividerHuawei = dividerHuawei;
    this.dividerLenovo = dividerLenovo;
    this.dividerSamsung = dividerSamsung;
    this.dividerSony = dividerSony;
    this.dividerVivo = dividerVivo;
    this.dividerXiaomi = dividerXiaomi;
    this.groupHelpHuawei = groupHelpHuawei;
    this.groupHelpLenovo = groupHelpLenovo;
    this.groupHelpSamsung = groupHelpSamsung;
    this.groupHelpSony = groupHelpSony;
    this.groupHelpVivo = groupHelpVivo;
    this.groupHelpXiaomi = groupHelpXiaomi;
    this.ivHelpHuawei1 = ivHelpHuawei1;
    this.ivHelpHuawei2 = ivHelpHuawei2;
    this.ivHelpHuawei3 = ivHelpHuawei3;
    this.ivHelpLenovo1 = ivHelpLenovo1;
    this.ivHelpLenovo2 = ivHelpLenovo2;
    this.ivHelpLenovo3 = ivHelpLenovo3;
    this.ivHelpSamsung1 = ivHelpSamsung1;
    this.ivHelpSamsung2 = ivHelpSamsung2;
    this.ivHelpSamsung3 = ivHelpSamsung3;
    this.ivHelpVivo1 = ivHelpVivo1;
    this.ivHelpVivo2 = ivHelpVivo2;
    this.ivHelpVivo3 = ivHelpVivo3;
    this.ivHelpXiaomi1 = ivHelpXiaomi1;
    this.ivHelpXiaomi2 = ivHelpXiaomi2;
    this.ivHelpXiaomi3 = ivHelpXiaomi3;
    this.tvHelp1 = tvHelp1;
    this.tvHelp2 = tvHelp2;
    this.tvHelp3 = tvHelp3;
    this.tvHelpHuawei1 = tvHelpHuawei1;
    this.tvHelpHuawei2 = tvHelpHuawei2;
    this.tvHelpLenovo = tvHelpLenovo;
    this.tvHelpSamsung1 = tvHelpSamsung1;
    this.tvHelpSamsung2 = tvHelpSamsung2;
    this.tvHelpSony1 = tvHelpSony1;
    this.tvHelpSony2 = tvHelpSony2;
    this.tvHelpSony3 = tvHelpSony3;
    this.tvHelpSony4 = tvHelpSony4;
    this.tvHelpSony5 = tvHelpSony5;
    this.tvHelpVivo = tvHelpVivo;
    this.tvHelpXiaomi1 = tvHelpXiaomi1;
    this.tvHelpXiaomi2 = tvHelpXiaomi2;
    this.tvHuawei = tvHuawei;
    this.tvLenovo = tvLenovo;
    this.tvSamsung = tvSamsung;
    this.tvSony = tvSony;
    this.tvStillNotWorking = tvStillNotWorking;
    this.tvVivo = tvVivo;
    this.tvWhitelist = tvWhitelist;
    this.tvXiaomi = tvXiaomi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build layout params for the root, but attaching is
    // always deferred to the explicit addView below. With attachToParent true the parent must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate forms end here, so a layout missing any required id makes inflate throw the
    // same NullPointerException that bind does.
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is assigned before each search so that, after any
    // break, it names exactly the view that was not found.
    int id;
    // Labeled block: every failed lookup breaks out to the error path after it, while full success
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.banner_ads;
      // findChildViewById searches the children of rootView, not the root itself, and returns null
      // when nothing has this id. The generic result is cast to the declared type at this
      // assignment, so a view of another class throws ClassCastException rather than taking the
      // null branch.
      BannerAds bannerAds = ViewBindings.findChildViewById(rootView, id);
      if (bannerAds == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_send_feedback;
      MaterialButton btnSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSendFeedback == null) {
        break missingId;
      }

      id = R.id.divider_huawei;
      View dividerHuawei = ViewBindings.findChildViewById(rootView, id);
      if (dividerHuawei == null) {
        break missingId;
      }

      id = R.id.divider_lenovo;
      View dividerLenovo = ViewBindings.findChildViewById(rootView, id);
      if (dividerLenovo == null) {
        break missingId;
      }

      id = R.id.divider_samsung;
      View dividerSamsung = ViewBindings.findChildViewById(rootView, id);
      if (dividerSamsung == null) {
        break missingId;
      }

      id = R.id.divider_sony;
      View dividerSony = ViewBindings.findChildViewById(rootView, id);
      if (dividerSony == null) {
        break missingId;
      }

      id = R.id.divider_vivo;
      View dividerVivo = ViewBindings.findChildViewById(rootView, id);
      if (dividerVivo == null) {
        break missingId;
      }

      id = R.id.divider_xiaomi;
      View dividerXiaomi = ViewBindings.findChildViewById(rootView, id);
      if (dividerXiaomi == null) {
        break missingId;
      }

      // Group lookups work the same way as those for ordinary views, since Group is itself a View
      // present in the layout's tree.
      id = R.id.group_help_huawei;
      Group groupHelpHuawei = ViewBindings.findChildViewById(rootView, id);
      if (groupHelpHuawei == null) {
        break missingId;
      }

      id = R.id.group_help_lenovo;
      Group groupHelpLenovo = ViewBindings.findChildViewById(rootView, id);
      if (groupHelpLenovo == null) {
        break missingId;
      }

      id = R.id.group_help_samsung;
      Group groupHelpSamsung = ViewBindings.findChildViewById(rootView, id);
      if (groupHelpSamsung == null) {
        break missingId;
      }

      id = R.id.group_help_sony;
      Group groupHelpSony = ViewBindings.findChildViewById(rootView, id);
      if (groupHelpSony == null) {
        break missingId;
      }

      id = R.id.group_help_vivo;
      Group groupHelpVivo = ViewBindings.findChildViewById(rootView, id);
      if (groupHelpVivo == null) {
        break missingId;
      }

      id = R.id.group_help_xiaomi;
      Group groupHelpXiaomi = ViewBindings.findChildViewById(rootView, id);
      if (groupHelpXiaomi == null) {
        break missingId;
      }

      id = R.id.iv_help_huawei_1;
      ImageView ivHelpHuawei1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpHuawei1 == null) {
        break missingId;
      }

      id = R.id.iv_help_huawei_2;
      ImageView ivHelpHuawei2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpHuawei2 == null) {
        break missingId;
      }

      id = R.id.iv_help_huawei_3;
      // Looked up as a Space to match the field type; the same applies to the other Space-typed
      // lookups below.
      Space ivHelpHuawei3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpHuawei3 == null) {
        break missingId;
      }

      id = R.id.iv_help_lenovo_1;
      ImageView ivHelpLenovo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpLenovo1 == null) {
        break missingId;
      }

      id = R.id.iv_help_lenovo_2;
      Space ivHelpLenovo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpLenovo2 == null) {
        break missingId;
      }

      id = R.id.iv_help_lenovo_3;
      Space ivHelpLenovo3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpLenovo3 == null) {
        break missingId;
      }

      id = R.id.iv_help_samsung_1;
      ImageView ivHelpSamsung1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpSamsung1 == null) {
        break missingId;
      }

      id = R.id.iv_help_samsung_2;
      ImageView ivHelpSamsung2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpSamsung2 == null) {
        break missingId;
      }

      id = R.id.iv_help_samsung_3;
      ImageView ivHelpSamsung3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpSamsung3 == null) {
        break missingId;
      }

      id = R.id.iv_help_vivo_1;
      ImageView ivHelpVivo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpVivo1 == null) {
        break missingId;
      }

      id = R.id.iv_help_vivo_2;
      Space ivHelpVivo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpVivo2 == null) {
        break missingId;
      }

      id = R.id.iv_help_vivo_3;
      Space ivHelpVivo3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpVivo3 == null) {
        break missingId;
      }

      id = R.id.iv_help_xiaomi_1;
      ImageView ivHelpXiaomi1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpXiaomi1 == null) {
        break missingId;
      }

      id = R.id.iv_help_xiaomi_2;
      ImageView ivHelpXiaomi2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpXiaomi2 == null) {
        break missingId;
      }

      id = R.id.iv_help_xiaomi_3;
      Space ivHelpXiaomi3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpXiaomi3 == null) {
        break missingId;
      }

      // Lookups keep going in the same pattern; each null check is needed because the constructor
      // assumes non-null arguments and would otherwise store a null behind a NonNull field.
      id = R.id.tv_help_1;
      TextView tvHelp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp1 == null) {
        break missingId;
      }

      id = R.id.tv_help_2;
      TextView tvHelp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp2 == null) {
        break missingId;
      }

      id = R.id.tv_help_3;
      TextView tvHelp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp3 == null) {
        break missingId;
      }

      id = R.id.tv_help_huawei_1;
      TextView tvHelpHuawei1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpHuawei1 == null) {
        break missingId;
      }

      id = R.id.tv_help_huawei_2;
      TextView tvHelpHuawei2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpHuawei2 == null) {
        break missingId;
      }

      id = R.id.tv_help_lenovo;
      TextView tvHelpLenovo = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpLenovo == null) {
        break missingId;
      }

      id = R.id.tv_help_samsung_1;
      TextView tvHelpSamsung1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpSamsung1 == null) {
        break missingId;
      }

      id = R.id.tv_help_samsung_2;
      TextView tvHelpSamsung2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpSamsung2 == null) {
        break missingId;
      }

      id = R.id.tv_help_sony_1;
      TextView tvHelpSony1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpSony1 == null) {
        break missingId;
      }

      id = R.id.tv_help_sony_2;
      TextView tvHelpSony2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpSony2 == null) {
        break missingId;
      }

      id = R.id.tv_help_sony_3;
      TextView tvHelpSony3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpSony3 == null) {
        break missingId;
      }

      id = R.id.tv_help_sony_4;
      TextView tvHelpSony4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpSony4 == null) {
        break missingId;
      }

      id = R.id.tv_help_sony_5;
      TextView tvHelpSony5 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpSony5 == null) {
        break missingId;
      }

      id = R.id.tv_help_vivo;
      TextView tvHelpVivo = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpVivo == null) {
        break missingId;
      }

      id = R.id.tv_help_xiaomi_1;
      TextView tvHelpXiaomi1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpXiaomi1 == null) {
        break missingId;
      }

      id = R.id.tv_help_xiaomi_2;
      TextView tvHelpXiaomi2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpXiaomi2 == null) {
        break missingId;
      }

      // From here the title views are assigned to AppCompatTextView, so their layout elements must
      // produce that class for the cast to pass.
      id = R.id.tv_huawei;
      AppCompatTextView tvHuawei = ViewBindings.findChildViewById(rootView, id);
      if (tvHuawei == null) {
        break missingId;
      }

      id = R.id.tv_lenovo;
      AppCompatTextView tvLenovo = ViewBindings.findChildViewById(rootView, id);
      if (tvLenovo == null) {
        break missingId;
      }

      id = R.id.tv_samsung;
      AppCompatTextView tvSamsung = ViewBindings.findChildViewById(rootView, id);
      if (tvSamsung == null) {
        break missingId;
      }

      id = R.id.tv_sony;
      AppCompatTextView tvSony = ViewBindings.findChildViewById(rootView, id);
      if (tvSony == null) {
        break missingId;
      }

      id = R.id.tv_still_not_working;
      TextView tvStillNotWorking = ViewBindings.findChildViewById(rootView, id);
      if (tvStillNotWorking == null) {
        break missingId;
      }

      id = R.id.tv_vivo;
      AppCompatTextView tvVivo = ViewBindings.findChildViewById(rootView, id);
      if (tvVivo == null) {
        break missingId;
      }

      id = R.id.tv_whitelist;
      TextView tvWhitelist = ViewBindings.findChildViewById(rootView, id);
      if (tvWhitelist == null) {
        break missingId;
      }

      // Last required lookup; reaching past its check means every view was found and the
      // constructor call below can run.
      id = R.id.tv_xiaomi;
      AppCompatTextView tvXiaomi = ViewBindings.findChildViewById(rootView, id);
      if (tvXiaomi == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. rootView is cast to ConstraintLayout here, which
      // throws ClassCastException if the tree has a different root class, even though every child
      // id was found.
      return new ActivityHelpBinding((ConstraintLayout) rootView, bannerAds, btnClose,
          btnSendFeedback, dividerHuawei, dividerLenovo, dividerSamsung, dividerSony, dividerVivo,
          dividerXiaomi, groupHelpHuawei, groupHelpLenovo, groupHelpSamsung, groupHelpSony,
          groupHelpVivo, groupHelpXiaomi, ivHelpHuawei1, ivHelpHuawei2, ivHelpHuawei3,
          ivHelpLenovo1, ivHelpLenovo2, ivHelpLenovo3, ivHelpSamsung1, ivHelpSamsung2,
          ivHelpSamsung3, ivHelpVivo1, ivHelpVivo2, ivHelpVivo3, ivHelpXiaomi1, ivHelpXiaomi2,
          ivHelpXiaomi3, tvHelp1, tvHelp2, tvHelp3, tvHelpHuawei1, tvHelpHuawei2, tvHelpLenovo,
          tvHelpSamsung1, tvHelpSamsung2, tvHelpSony1, tvHelpSony2, tvHelpSony3, tvHelpSony4,
          tvHelpSony5, tvHelpVivo, tvHelpXiaomi1, tvHelpXiaomi2, tvHuawei, tvLenovo, tvSamsung,
          tvSony, tvStillNotWorking, tvVivo, tvWhitelist, tvXiaomi);
    }
    // Runs only after a break. getResourceName turns the integer id into its full resource name,
    // giving a readable message instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, so the failure names the
    // single missing view rather than showing a null later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
