/*
 * Gives typed access to the views of the activity_alarm_editor layout. Both inflate overloads
 * build the layout with a LayoutInflater and pass its root to bind. bind looks up 35 child views
 * by resource ID and hands them, with the root, to the constructor. It constructs an instance only
 * when every lookup succeeds and otherwise throws, so each final field of an instance it returns
 * holds a view. The object keeps no other state, and getRoot just returns the stored root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.ads.BannerAds;
import com.ralroza.alarmclock.widget.SquareButton;
import com.ralroza.numberpicker.NumberPicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class AlarmEditorBinding implements ViewBinding
{
    /**
     * Layout root. bind casts whatever view it is given to ConstraintLayout, so binding a root of
     * another type fails with ClassCastException rather than with the missing-view error.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from R.id.ad_container. As with every child field below, bind throws before
     * construction if the view is absent, so this is never null on an instance built by bind.
     */
    @NonNull
    public final MaterialCardView adContainer;

    /**
     * From R.id.alarm_level. It is a separate view from alarmVolumeSeekBar, although both have the
     * AppCompatSeekBar type.
     */
    @NonNull
    public final AppCompatSeekBar alarmLevel;

    /**
     * From R.id.alarm_vibration_switch. It, increaseVolumeSwitch and showClockSwitch are the three
     * SwitchCompat fields, each under its own ID.
     */
    @NonNull
    public final SwitchCompat alarmVibrationSwitch;

    /**
     * From R.id.alarm_volume_seek_bar. The layout's view under this ID must be an
     * AppCompatSeekBar, or the typed assignment in bind fails.
     */
    @NonNull
    public final AppCompatSeekBar alarmVolumeSeekBar;

    /**
     * From R.id.banner_ads, typed as the BannerAds view class, so the layout must declare that
     * class or a subclass under this ID.
     */
    @NonNull
    public final BannerAds bannerAds;

    /**
     * From R.id.btn_close. It is an ImageButton, unlike btnSave, which is a MaterialButton.
     */
    @NonNull
    public final ImageButton btnClose;

    /**
     * First of seven SquareButton fields, btnDay2 through btnDay8, bound from R.id.btn_day_2
     * through R.id.btn_day_8 in that order.
     */
    @NonNull
    public final SquareButton btnDay2;

    @NonNull
    public final SquareButton btnDay3;

    @NonNull
    public final SquareButton btnDay4;

    @NonNull
    public final SquareButton btnDay5;

    @NonNull
    public final SquareButton btnDay6;

    @NonNull
    public final SquareButton btnDay7;

    @NonNull
    public final SquareButton btnDay8;

    /**
     * From R.id.btn_save, the only MaterialButton bound here.
     */
    @NonNull
    public final MaterialButton btnSave;

    /**
     * From R.id.et_alarm_label. It is a TextInputEditText, the only editable text view in this
     * binding.
     */
    @NonNull
    public final TextInputEditText etAlarmLabel;

    /**
     * NumberPicker from R.id.hour_picker. minutePicker is the only other field of this type.
     */
    @NonNull
    public final NumberPicker hourPicker;

    /**
     * From R.id.increase_volume_switch. It is a different view from the prefIncreaseVolume layout,
     * which is also bound here.
     */
    @NonNull
    public final SwitchCompat increaseVolumeSwitch;

    @NonNull
    public final NumberPicker minutePicker;

    /**
     * First of eight LinearLayout fields named pref…, each taken from the matching pref_ ID.
     * prefPreview shares the prefix but is typed as TextView.
     */
    @NonNull
    public final LinearLayout prefAlarmDifficultyLevel;

    @NonNull
    public final LinearLayout prefAlarmOffMethod;

    @NonNull
    public final LinearLayout prefAlarmSound;

    @NonNull
    public final LinearLayout prefAlarmVibration;

    @NonNull
    public final LinearLayout prefAutoStartApp;

    @NonNull
    public final LinearLayout prefIncreaseVolume;

    /**
     * From R.id.pref_preview. Despite the pref prefix it is a TextView, so it cannot be handled as
     * a LinearLayout like the fields around it.
     */
    @NonNull
    public final TextView prefPreview;

    @NonNull
    public final LinearLayout prefShowClock;

    @NonNull
    public final LinearLayout prefSnoozeDuration;

    @NonNull
    public final SwitchCompat showClockSwitch;

    /**
     * The tv… fields from here on each come from the tv_ ID of the same name. tvAm and tvPm are
     * AppCompatTextView, and the other five are plain TextView.
     */
    @NonNull
    public final TextView tvAlarmOffMethod;

    @NonNull
    public final TextView tvAlarmSound;

    /**
     * From R.id.tv_am. It is typed AppCompatTextView, so the layout must supply that class or a
     * subclass under this ID.
     */
    @NonNull
    public final AppCompatTextView tvAm;

    @NonNull
    public final TextView tvAutoStartApp;

    @NonNull
    public final AppCompatTextView tvPm;

    @NonNull
    public final TextView tvRepeat;

    @NonNull
    public final TextView tvSnoozeDuration;

    /**
     * Stores each reference as given, with no checks of its own. Nullness is checked only in bind,
     * before this call is reached.
     */
    public AlarmEditorBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialCardView adContainer,
        @NonNull AppCompatSeekBar alarmLevel,
        @NonNull SwitchCompat alarmVibrationSwitch,
        @NonNull AppCompatSeekBar alarmVolumeSeekBar,
        @NonNull BannerAds bannerAds,
        @NonNull ImageButton btnClose,
        @NonNull SquareButton btnDay2,
        @NonNull SquareButton btnDay3,
        @NonNull SquareButton btnDay4,
        @NonNull SquareButton btnDay5,
        @NonNull SquareButton btnDay6,
        @NonNull SquareButton btnDay7,
        @NonNull SquareButton btnDay8,
        @NonNull MaterialButton btnSave,
        @NonNull TextInputEditText etAlarmLabel,
        @NonNull NumberPicker hourPicker,
        @NonNull SwitchCompat increaseVolumeSwitch,
        @NonNull NumberPicker minutePicker,
        @NonNull LinearLayout prefAlarmDifficultyLevel,
        @NonNull LinearLayout prefAlarmOffMethod,
        @NonNull LinearLayout prefAlarmSound,
        @NonNull LinearLayout prefAlarmVibration,
        @NonNull LinearLayout prefAutoStartApp,
        @NonNull LinearLayout prefIncreaseVolume,
        @NonNull TextView prefPreview,
        @NonNull LinearLayout prefShowClock,
        @NonNull LinearLayout prefSnoozeDuration,
        @NonNull SwitchCompat showClockSwitch,
        @NonNull TextView tvAlarmOffMethod,
        @NonNull TextView tvAlarmSound,
        @NonNull AppCompatTextView tvAm,
        @NonNull TextView tvAutoStartApp,
        @NonNull AppCompatTextView tvPm,
        @NonNull TextView tvRepeat,
        @NonNull TextView tvSnoozeDuration
    )
    {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.alarmLevel = alarmLevel;
        this.alarmVibrationSwitch = alarmVibrationSwitch;
        this.alarmVolumeSeekBar = alarmVolumeSeekBar;
        this.bannerAds = bannerAds;
        this.btnClose = btnClose;
        this.btnDay2 = btnDay2;
        this.btnDay3 = btnDay3;
        this.btnDay4 = btnDay4;
        this.btnDay5 = btnDay5;
        this.btnDay6 = btnDay6;
        this.btnDay7 = btnDay7;
        this.btnDay8 = btnDay8;
        this.btnSave = btnSave;
        this.etAlarmLabel = etAlarmLabel;
        this.hourPicker = hourPicker;
        this.increaseVolumeSwitch = increaseVolumeSwitch;
        this.minutePicker = minutePicker;
        this.prefAlarmDifficultyLevel = prefAlarmDifficultyLevel;
        this.prefAlarmOffMethod = prefAlarmOffMethod;
        this.prefAlarmSound = prefAlarmSound;
        this.prefAlarmVibration = prefAlarmVibration;
        this.prefAutoStartApp = prefAutoStartApp;
        this.prefIncreaseVolume = prefIncreaseVolume;
        this.prefPreview = prefPreview;
        this.prefShowClock = prefShowClock;
        this.prefSnoozeDuration = prefSnoozeDuration;
        this.showClockSwitch = showClockSwitch;
        this.tvAlarmOffMethod = tvAlarmOffMethod;
        this.tvAlarmSound = tvAlarmSound;
        this.tvAm = tvAm;
        this.tvAutoStartApp = tvAutoStartApp;
        this.tvPm = tvPm;
        this.tvRepeat = tvRepeat;
        this.tvSnoozeDuration = tvSnoozeDuration;
    }

    /**
     * Returns the same ConstraintLayout passed to the constructor. For the inflate methods this is
     * the inflated layout itself, not the parent it may have been added to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    /**
     * Passes no parent and no attachment, so the root comes back detached, and its layout
     * parameters are not resolved against any parent until the caller adds it somewhere.
     */
    @NonNull
    public static AlarmEditorBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    /**
     * Returns a binding whose root is the freshly inflated layout, whether or not it was attached.
     */
    @NonNull
    public static AlarmEditorBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent)
    {
        // Passes false even when attachToParent is true. LayoutInflater.inflate with attachment
        // returns the parent instead of the inflated view, and bind needs the inflated view. The
        // parent, when given, still supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.activity_alarm_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so the binding is the same whether or not the root was
        // attached.
        return bind(root);
    }

    /**
     * Looks up each required child of rootView in turn and builds the binding only if all 35 are
     * found. Any absence throws NullPointerException instead of returning a partial binding.
     */
    @NonNull
    public static AlarmEditorBinding bind(@NonNull View rootView)
    {
        // Holds the ID of the lookup in progress, so after a break it names the first view that
        // was not found.
        int id;
        // In this labeled block, any failed lookup breaks out to the throw after it, skipping the
        // return. Reaching the end of the block always returns.
        missingId:
        {
            id = R.id.ad_container;
            // findChildViewById is generic, so assigning its result to a typed local inserts a
            // cast. A view under this ID of an unrelated class throws ClassCastException here, not
            // the missing-view error.
            MaterialCardView adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            // Lookups run in the same order as the fields. When several views are missing, the
            // exception reports the earliest in this sequence, so ad_container is reported before
            // btn_save.
            id = R.id.alarm_level;
            AppCompatSeekBar alarmLevel = ViewBindings.findChildViewById(rootView, id);
            if (alarmLevel == null) {
                break missingId;
            }

            id = R.id.alarm_vibration_switch;
            SwitchCompat alarmVibrationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (alarmVibrationSwitch == null) {
                break missingId;
            }

            id = R.id.alarm_volume_seek_bar;
            AppCompatSeekBar alarmVolumeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (alarmVolumeSeekBar == null) {
                break missingId;
            }

            id = R.id.banner_ads;
            BannerAds bannerAds = ViewBindings.findChildViewById(rootView, id);
            if (bannerAds == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            // The seven btn_day IDs are checked one by one. A layout lacking only btn_day_5 fails
            // there, after btn_day_2 through btn_day_4 were found.
            id = R.id.btn_day_2;
            SquareButton btnDay2 = ViewBindings.findChildViewById(rootView, id);
            if (btnDay2 == null) {
                break missingId;
            }

            id = R.id.btn_day_3;
            SquareButton btnDay3 = ViewBindings.findChildViewById(rootView, id);
            if (btnDay3 == null) {
                break missingId;
            }

            id = R.id.btn_day_4;
            SquareButton btnDay4 = ViewBindings.findChildViewById(rootView, id);
            if (btnDay4 == null) {
                break missingId;
            }

            id = R.id.btn_day_5;
            SquareButton btnDay5 = ViewBindings.findChildViewById(rootView, id);
            if (btnDay5 == null) {
                break missingId;
            }

            id = R.id.btn_day_6;
            SquareButton btnDay6 = ViewBindings.findChildViewById(rootView, id);
            if (btnDay6 == null) {
                break missingId;
            }

            id = R.id.btn_day_7;
            SquareButton btnDay7 = ViewBindings.findChildViewById(rootView, id);
            if (btnDay7 == null) {
                break missingId;
            }

            id = R.id.btn_day_8;
            SquareButton btnDay8 = ViewBindings.findChildViewById(rootView, id);
            if (btnDay8 == null) {
                break missingId;
            }

            id = R.id.btn_save;
            MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.et_alarm_label;
            TextInputEditText etAlarmLabel = ViewBindings.findChildViewById(rootView, id);
            if (etAlarmLabel == null) {
                break missingId;
            }

            id = R.id.hour_picker;
            NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
            if (hourPicker == null) {
                break missingId;
            }

            id = R.id.increase_volume_switch;
            SwitchCompat increaseVolumeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (increaseVolumeSwitch == null) {
                break missingId;
            }

            id = R.id.minute_picker;
            NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
            if (minutePicker == null) {
                break missingId;
            }

            id = R.id.pref_alarm_difficulty_level;
            LinearLayout prefAlarmDifficultyLevel = ViewBindings.findChildViewById(rootView, id);
            if (prefAlarmDifficultyLevel == null) {
                break missingId;
            }

            id = R.id.pref_alarm_off_method;
            LinearLayout prefAlarmOffMethod = ViewBindings.findChildViewById(rootView, id);
            if (prefAlarmOffMethod == null) {
                break missingId;
            }

            id = R.id.pref_alarm_sound;
            LinearLayout prefAlarmSound = ViewBindings.findChildViewById(rootView, id);
            if (prefAlarmSound == null) {
                break missingId;
            }

            id = R.id.pref_alarm_vibration;
            LinearLayout prefAlarmVibration = ViewBindings.findChildViewById(rootView, id);
            if (prefAlarmVibration == null) {
                break missingId;
            }

            id = R.id.pref_auto_start_app;
            LinearLayout prefAutoStartApp = ViewBindings.findChildViewById(rootView, id);
            if (prefAutoStartApp == null) {
                break missingId;
            }

            id = R.id.pref_increase_volume;
            LinearLayout prefIncreaseVolume = ViewBindings.findChildViewById(rootView, id);
            if (prefIncreaseVolume == null) {
                break missingId;
            }

            id = R.id.pref_preview;
            TextView prefPreview = ViewBindings.findChildViewById(rootView, id);
            if (prefPreview == null) {
                break missingId;
            }

            id = R.id.pref_show_clock;
            LinearLayout prefShowClock = ViewBindings.findChildViewById(rootView, id);
            if (prefShowClock == null) {
                break missingId;
            }

            id = R.id.pref_snooze_duration;
            LinearLayout prefSnoozeDuration = ViewBindings.findChildViewById(rootView, id);
            if (prefSnoozeDuration == null) {
                break missingId;
            }

            id = R.id.show_clock_switch;
            SwitchCompat showClockSwitch = ViewBindings.findChildViewById(rootView, id);
            if (showClockSwitch == null) {
                break missingId;
            }

            id = R.id.tv_alarm_off_method;
            TextView tvAlarmOffMethod = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmOffMethod == null) {
                break missingId;
            }

            id = R.id.tv_alarm_sound;
            TextView tvAlarmSound = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmSound == null) {
                break missingId;
            }

            id = R.id.tv_am;
            AppCompatTextView tvAm = ViewBindings.findChildViewById(rootView, id);
            if (tvAm == null) {
                break missingId;
            }

            id = R.id.tv_auto_start_app;
            TextView tvAutoStartApp = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoStartApp == null) {
                break missingId;
            }

            id = R.id.tv_pm;
            AppCompatTextView tvPm = ViewBindings.findChildViewById(rootView, id);
            if (tvPm == null) {
                break missingId;
            }

            id = R.id.tv_repeat;
            TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
            if (tvRepeat == null) {
                break missingId;
            }

            id = R.id.tv_snooze_duration;
            TextView tvSnoozeDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvSnoozeDuration == null) {
                break missingId;
            }

            // rootView is cast only after every child lookup has succeeded, so a root of the wrong
            // type is reported only for an otherwise complete layout.
            return new AlarmEditorBinding((ConstraintLayout) rootView, adContainer, alarmLevel,
                alarmVibrationSwitch, alarmVolumeSeekBar, bannerAds, btnClose, btnDay2, btnDay3,
                btnDay4, btnDay5, btnDay6, btnDay7, btnDay8, btnSave, etAlarmLabel, hourPicker,
                increaseVolumeSwitch, minutePicker, prefAlarmDifficultyLevel, prefAlarmOffMethod,
                prefAlarmSound, prefAlarmVibration, prefAutoStartApp, prefIncreaseVolume,
                prefPreview, prefShowClock, prefSnoozeDuration, showClockSwitch, tvAlarmOffMethod,
                tvAlarmSound, tvAm, tvAutoStartApp, tvPm, tvRepeat, tvSnoozeDuration);
        }
        // Turns the numeric ID into its resource name, of the form package:id/btn_save, so the
        // message names the view rather than a raw integer.
        String missingId = rootView.getResources()
                                   .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " .concat(missingId));
    }
}
