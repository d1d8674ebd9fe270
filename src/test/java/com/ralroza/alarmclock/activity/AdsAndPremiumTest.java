/*
 * Runs the app's screens under Robolectric to check where ads appear and where premium removes
 * them. The checks cover the banner on Help, the native ad in the editor and the alarm list, the
 * interstitial before pickers and after an edit, and the premium screen's purchase path.
 * Preference names come from the same ClassHelper.decodeShortArray reads the app uses, so setUp
 * can mark the first launch as done and setPremium can turn premium on.
 */
package com.ralroza.alarmclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.model.Alarm;
import com.ralroza.alarmclock.widget.AlarmAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.alarm.AlarmDatabase;
import billing.BillingHelper;

/**
 * Ads and premium, through the screens as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsAndPremiumTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Clearing the database singleton binds this test's alarms to this test's application.
        AlarmDatabase.instance = null;
        // Not the first launch, so the list does not open the premium screen first.
        prefs.edit().putBoolean(key(85, 18, 1584), false).commit();
    }

    @After
    public void tearDown() {
        // AdRequest.failNextLoads is static, so it is put back to zero after every test.
        AdRequest.failNextLoads = 0;
    }

    private static String key(int offset, int length, int k) {
        return ClassHelper.decodeShortArray(MainActivity.ENCODED, offset, length, k);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * premiumHasNoAdsAndShowsVipSupportOnly checks that BillingHelper.isPremium reads this flag as
     * bought.
     */
    private void setPremium() {
        prefs.edit().putBoolean(key(597, 24, 2096), true).commit();
    }

    /**
     * Inserts one 07:mm alarm, whose minute is the current one, then waits for the list's load: up
     * to 200 rounds of a 5 ms sleep and a looper drain, about one second, until loadTask is null,
     * then one last drain for its results.
     */
    private MainActivity list() throws Exception {
        Alarm alarm = new Alarm();
        alarm.setHour(7);
        AlarmDatabase.getInstance(app).insert(alarm);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 200 && activity.loadTask != null; i++) {
            Thread.sleep(5);
            idle();
        }
        idle();
        return activity;
    }

    private AlarmEditor editor() {
        // The editor is handed a new Alarm under the extra that Alarm.fromIntent reads.
        AlarmEditor editor = Robolectric.buildActivity(AlarmEditor.class,
                new Alarm().writeTo(new Intent(app, AlarmEditor.class))).setup().get();
        idle();
        return editor;
    }

    private static String adText(ViewGroup container) {
        // Title and body are joined with | so that they can be compared against AdRequest.HEADLINE
        // and AdRequest.BODY as one string.
        return ((TextView) container.findViewById(R.id.ad_title)).getText() + "|"
                + ((TextView) container.findViewById(R.id.ad_body)).getText();
    }

    /** Picks a list item of the latest dialog by its text, as a tap does. */
    private void pick(int textId) {
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (app.getString(textId).equals(String.valueOf(items.getItemAtPosition(i)))) {
                // The row view from the adapter is passed to performItemClick so that the dialog's
                // item listener runs as it would on a tap; every item with the matching text is
                // clicked.
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
            }
        }
        idle();
    }

    @Test
    public void bannerLoadsAtTheFootAndHidesOnRequest_noneForPremium() {
        Help help = Robolectric.buildActivity(Help.class).setup().get();
        idle();
        View banner = help.binding.bannerAds.getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        help.setAdsVisible(false);
        assertEquals(View.GONE, banner.getVisibility());
        help.setAdsVisible(true);
        idle();
        // setAdsVisible hides the banner with GONE and shows it again with VISIBLE.
        assertEquals(View.VISIBLE, banner.getVisibility());

        setPremium();
        Help premium = Robolectric.buildActivity(Help.class).setup().get();
        idle();
        // With premium on, a new Help screen adds no banner view at all, not merely a hidden one.
        assertEquals(0, premium.binding.bannerAds.getChildCount());
    }

    @Test
    public void nativeAdFillsTheListRowAndTheEditorContainer() throws Exception {
        String expected = AdRequest.HEADLINE + "|" + AdRequest.BODY;
        AlarmEditor editor = editor();
        assertEquals(View.VISIBLE, editor.binding.adContainer.getVisibility());
        assertEquals(expected, adText(editor.binding.adContainer));

        MainActivity activity = list();
        RecyclerView rows = activity.binding.recyclerView;
        // There are two rows: the one inserted alarm and the native ad row.
        assertEquals(2, activity.adapter.getItemCount());
        // Measuring and laying out the list makes it bind its rows; before that,
        // findViewHolderForAdapterPosition has no holder to return.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        // The ad row sorts by the time it was made, so it may come before the 07:00 alarm.
        int adPosition = activity.adapter.getAlarm(0).isAdItem() ? 0 : 1;
        AlarmAdapter.AdViewHolder ad =
                (AlarmAdapter.AdViewHolder) rows.findViewHolderForAdapterPosition(adPosition);
        assertEquals(expected, adText(ad.binding.contentCard));
    }

    @Test
    public void interstitialBeforePickersAtMostOnceInFiveMinutes_pickersOpenEitherWay() {
        AlarmEditor editor = editor();
        List<String> opened = new ArrayList<>();

        editor.binding.prefAlarmSound.performClick();
        pick(R.string.alarm_tone);
        // Choosing the alarm tone shows an interstitial first, which sets lastShownTime to a
        // non-zero time, and the ringtone picker still opens after it.
        long shownAt = editor.adController.lastShownTime;
        assertTrue(shownAt > 0);
        opened.add(shadowOf(editor).getNextStartedActivity().getComponent().getShortClassName());

        // Within five minutes none shows, and the next step still runs.
        editor.binding.prefAutoStartApp.performClick();
        pick(R.string.select_the_application);
        assertEquals(shownAt, editor.adController.lastShownTime);
        opened.add(shadowOf(editor).getNextStartedActivity().getComponent().getShortClassName());

        // Five minutes pass (the manager reads the wall clock, which the test cannot move).
        editor.adController.lastShownTime = shownAt - 5 * 60 * 1000;
        editor.binding.prefAutoStartApp.performClick();
        pick(R.string.select_the_application);
        // lastShownTime was moved back 5 minutes, so a new show stamps the current time, which is
        // at least the original shownAt.
        assertTrue(editor.adController.lastShownTime >= shownAt);
        opened.add(shadowOf(editor).getNextStartedActivity().getComponent().getShortClassName());
        // All three taps opened their picker, whether an ad showed or not.
        assertEquals(List.of(".activity.RingtonePicker", ".activity.AppSelector", ".activity.AppSelector"), opened);
    }

    @Test
    public void interstitialAfterAnEdit() throws Exception {
        MainActivity activity = list();
        activity.adapter.getAlarm(0).setHour(9);
        Intent edit = new Intent(app, AlarmEditor.class);
        activity.editAlarmLauncher.launch(edit);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The editor's result comes back as RESULT_OK with the changed alarm under Alarm's extra,
        // and handling it shows an interstitial.
        shadowOf(activity).receiveResult(request, android.app.Activity.RESULT_OK,
                activity.adapter.getAlarm(0).writeTo(new Intent()));
        idle();
        assertTrue(activity.adController.lastShownTime > 0);
    }

    @Test
    public void premiumHasNoAdsAndShowsVipSupportOnly() throws Exception {
        setPremium();
        assertTrue(BillingHelper.isPremium(app));
        MainActivity activity = list();
        assertEquals(0, activity.binding.bannerAds.getChildCount());
        // One row means that no ad row is added for premium, and no interstitial is loaded either.
        assertEquals(1, activity.adapter.getItemCount());
        assertFalse(activity.adController.isLoaded());
        boolean[] next = {false};
        activity.showInterstitial(showed -> next[0] = !showed);
        // With nothing loaded, showInterstitial calls back with showed false, so the caller's next
        // step still runs.
        assertTrue(next[0]);
        Menu menu = activity.binding.toolbar.getMenu();
        assertTrue(menu.findItem(R.id.action_vip_customer_support).isVisible());
        assertFalse(menu.findItem(R.id.action_remove_ads).isVisible());
        // Premium shows VIP support and hides the remove-ads and privacy-settings items.
        assertFalse(menu.findItem(R.id.action_privacy_settings).isVisible());
    }

    @Test
    public void freeTrialReachesBillingWhichAnswersUnpaid_closeReturns() {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        premium.binding.btnStartFreeTrial.performClick();
        idle();
        // The free-trial button reaches billing, which answers not purchased: a toast says so and
        // the premium screen stays open.
        assertEquals(app.getString(R.string.premium_not_purchased), ShadowToast.getTextOfLatestToast());
        assertFalse(premium.isFinishing());
        assertFalse(BillingHelper.isPremium(app));
        premium.binding.btnClose.performClick();
        assertTrue(premium.isFinishing());
        // Close finishes the screen without setting a result intent.
        assertNull(shadowOf(premium).getResultIntent());
    }
}
