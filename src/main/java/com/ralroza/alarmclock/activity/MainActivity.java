/*
 * Hosts the alarm list. Alarms are loaded asynchronously into AlarmAdapter, and add, edit and
 * template edits go through AlarmEditor via result launchers that write the database, update the
 * adapter and reschedule through AlarmService. A long press opens a contextual action mode for
 * selecting and deleting several alarms. The search action view filters the adapter, and a radio
 * group whose choice is kept in preferences sets the search mode. onCreate also picks a startup
 * path: a direct add, an update check, or the premium screen. Preference keys, URIs and intent
 * strings come from ENCODED through ClassHelper.decodeShortArray.
 */
package com.ralroza.alarmclock.activity;

import app.alarm.AlarmDatabase;
import app.alarm.HideOnScrollListener;
import app.alarm.AlarmLoader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.ads.BannerAds;
import com.ralroza.alarmclock.model.Alarm;
import com.ralroza.alarmclock.receiver.DateAndLocaleChangeReceiver;
import com.ralroza.alarmclock.service.AlarmService;
import com.ralroza.alarmclock.widget.AlarmAdapter;
import com.ralroza.feedback.FeedbackActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import billing.BillingHelper;

import adsmanager.ConsentManager;

import app.binding.MainActivityBinding;

import dialog.ExitDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * Main activity
 */
public class MainActivity extends BaseActivity implements ActionMode.Callback,
    AlarmLoader.AlarmsListener, SharedPreferences.OnSharedPreferenceChangeListener {

  /**
   * Read only through ClassHelper.decodeShortArray, and the calls below take back-to-back ranges
   * of it (0–14, 14–14, 28–13, 41–44…), so inserting or removing entries shifts every later range.
   */
  public static final short[] ENCODED = {2710, 2715, 2710, 2693, 2714, 2728, 2691, 2706, 2714, 2695, 2715, 2710, 2691,
      2706, 730, 727, 730, 713, 726, 740, 719, 734, 726, 715, 727, 730, 719, 734, 845, 859, 863, 844, 861, 854,
      865, 856, 855, 850, 842, 859, 844, 2689, 2701, 2703, 2764, 2692, 2704, 2691, 2693, 2699, 2702, 2695, 2698,
      2695, 2691, 2704, 2710, 2764, 2691, 2702, 2691, 2704, 2703, 2689, 2702, 2701, 2689, 2697, 2764, 2691, 2689,
      2710, 2699, 2701, 2700, 2764, 2732, 2727, 2741, 2749, 2723, 2734, 2723, 2736, 2735, 1603, 1624, 1631, 1607,
      1647, 1600, 1602, 1621, 1629, 1625, 1605, 1629, 1647, 1622, 1625, 1602, 1603, 1604, 2264, 2288, 2299, 2272,
      2263, 2272, 2300, 2297, 2289, 2288, 2279, 2956, 2970, 2955, 2992, 2959, 2955, 2966, 2960, 2961, 2974, 2963,
      2998, 2972, 2960, 2961, 2956, 2985, 2966, 2956, 2966, 2973, 2963, 2970, 845, 832, 845, 862, 833, 847, 832,
      835, 847, 839, 883, 842, 847, 833, 883, 834, 835, 856, 837, 842, 853, 688, 683, 684, 692, 668, 689, 674,
      695, 678, 2437, 2441, 2443, 2504, 2439, 2440, 2434, 2452, 2441, 2447, 2434, 2504, 2448, 2435, 2440, 2434,
      2447, 2440, 2433, 1325, 1314, 1320, 1342, 1315, 1317, 1320, 1378, 1317, 1314, 1336, 1321, 1314, 1336, 1378,
      1325, 1327, 1336, 1317, 1315, 1314, 1378, 1306, 1285, 1289, 1307, 2946, 2973, 2948, 2987, 2962, 2961, 2961,
      2960, 2966, 2965, 2967, 2975, 1933, 1922, 1928, 1950, 1923, 1925, 1928, 1986, 1925, 1922, 1944, 1929, 1922,
      1944, 1986, 1933, 1935, 1944, 1925, 1923, 1922, 1986, 1983, 1961, 1954, 1960, 2466, 2477, 2471, 2481, 2476,
      2474, 2471, 2541, 2474, 2477, 2487, 2470, 2477, 2487, 2541, 2470, 2491, 2487, 2481, 2466, 2541, 2448, 2454,
      2433, 2441, 2438, 2432, 2455, 1408, 1453, 1457, 1512, 1451, 1440, 1453, 1451, 1443, 1512, 1447, 1469, 1468,
      1512, 1445, 1457, 1512, 1449, 1464, 1464, 1512, 1449, 1468, 1522, 1512, 1440, 1468, 1468, 1464, 1467, 1522,
      1511, 1511, 1464, 1444, 1449, 1457, 1510, 1455, 1447, 1447, 1455, 1444, 1453, 1510, 1451, 1447, 1445, 1511,
      1467, 1468, 1447, 1466, 1453, 1511, 1449, 1464, 1464, 1467, 1511, 1452, 1453, 1468, 1449, 1441, 1444, 1467,
      1527, 1441, 1452, 1525, 691, 700, 694, 672, 701, 699, 694, 764, 699, 700, 678, 695, 700, 678, 764, 695, 682,
      678, 672, 691, 764, 646, 663, 650, 646, 1987, 2002, 1999, 1987, 1944, 1991, 2011, 2006, 2014, 2009, 289,
      301, 318, 295, 297, 312, 374, 355, 355, 296, 297, 312, 301, 293, 288, 319, 371, 293, 296, 369, 410, 390,
      390, 386, 385, 456, 477, 477, 386, 414, 403, 395, 476, 405, 413, 413, 405, 414, 407, 476, 401, 413, 415,
      477, 385, 390, 413, 384, 407, 477, 403, 386, 386, 385, 477, 406, 407, 390, 403, 411, 414, 385, 461, 411,
      406, 463, 2734, 2738, 2738, 2742, 2741, 2812, 2793, 2793, 2738, 2740, 2792, 2723, 2723, 2793, 2740, 2698,
      2695, 2705, 2732, 2689, 491, 487, 500, 493, 483, 498, 444, 425, 425, 482, 483, 496, 441, 495, 482, 443, 434,
      432, 446, 432, 438, 438, 433, 432, 432, 435, 439, 446, 435, 437, 434, 438, 446, 439, 439, 3006, 2978, 2978,
      2982, 2981, 3052, 3065, 3065, 2982, 3002, 2999, 2991, 3064, 2993, 3001, 3001, 2993, 3002, 2995, 3064, 2997,
      3001, 3003, 3065, 2981, 2978, 3001, 2980, 2995, 3065, 2999, 2982, 2982, 2981, 3065, 2994, 2995, 2976, 3049,
      3007, 2994, 3051, 3042, 3040, 3054, 3040, 3046, 3046, 3041, 3040, 3040, 3043, 3047, 3054, 3043, 3045, 3042,
      3046, 3054, 3047, 3047, 1712, 1725, 1712, 1699, 1724, 1714, 1725, 1726, 1714, 1722, 1678, 1719, 1714, 1724,
      1678, 1727, 1726, 1701, 1720, 1719, 1704, 1891, 1913, 1877, 1914, 1912, 1903, 1895, 1891, 1919, 1895, 2137,
      2115, 2159, 2112, 2114, 2143, 2159, 2118, 2133, 2114, 2115, 2137, 2143, 2142, 2159, 2112, 2117, 2114, 2131,
      2136, 2129, 2115, 2133, 2132};

  /**
   * Created in onCreate and filled by onAlarmsLoaded; AlarmItemListener also mutates it directly.
   */
  public AlarmAdapter adapter;
  /**
   * Non-null only between startSupportActionMode and onDestroyActionMode; tap handling uses it to
   * choose between editing and selecting.
   */
  public ActionMode actionMode;
  /**
   * Stays null until onCreateOptionsMenu runs, so isSearchExpanded and toggleEmptyView check for
   * null.
   */
  public MenuItem searchItem;
  /**
   * onStart calls notifyDataSetChanged only when this is true, and otherwise just sets it. The
   * first start therefore skips the refresh, because onAlarmsLoaded fills the adapter. The add and
   * edit callbacks clear it, so the next start skips one refresh.
   */
  public boolean pendingRefresh;
  public BillingHelper billingHelper;
  /**
   * Running loader; cleared when results arrive and cancelled in onDestroy if still pending.
   */
  public AsyncTask loadTask;
  public MainActivityBinding binding;
  /**
   * Shows or hides the add button as the list scrolls. It is removed while selection or search is
   * active so that it cannot bring the button back then.
   */
  public final RecyclerView.OnScrollListener scrollListener = new HideOnScrollListener() {
    @Override
    public void show() {
      binding.fab.show();
    }

    @Override
    public void hide() {
      binding.fab.hide();
    }
  };
  /**
   * Redraws every row when the date or locale changes; it is registered only between onStart and
   * onStop.
   */
  public final DateAndLocaleChangeReceiver dateChangeReceiver =
    new DateAndLocaleChangeReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        adapter.notifyDataSetChanged();
      }
    };
  /**
   * Whatever PremiumActivity returns, the update check runs next, so the premium screen and the
   * update dialog never appear together.
   */
  public final ActivityResultLauncher startupLauncher =
    registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> checkForUpdate());
  public final ActivityResultLauncher addAlarmLauncher =
    registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
      // Cancelled editors or a missing result intent leave the list and the database unchanged.
      if (result.getResultCode() == Activity.RESULT_OK) {
        Intent data = result.getData();
        if (data != null) {
          Alarm alarm = Alarm.fromIntent(data);
          AlarmDatabase.getInstance(this).insert(alarm);
          adapter.addOrUpdateAlarm(alarm);
          // Scrolls to the first row so the list is at its top after the new alarm is added.
          binding.recyclerView.scrollToPosition(0);
          toggleEmptyView();
          // The insert has to come first, because the service is given only the alarm's id.
          AlarmService.startAlarm(this, alarm.getId(), false);
          this.pendingRefresh = false;
        }
      }
    });
  public final ActivityResultLauncher editAlarmLauncher =
    registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
      if (result.getResultCode() == Activity.RESULT_OK) {
        Intent data = result.getData();
        if (data != null) {
          Alarm alarm = Alarm.fromIntent(data);
          AlarmDatabase.getInstance(this).update(alarm);
          adapter.addOrUpdateAlarm(alarm);
          toggleEmptyView();
          AlarmService.startAlarm(this, alarm.getId(), false);
          this.pendingRefresh = false;
          // Only a successful edit, not an add, is followed by showInterstitial.
          showInterstitial(null);
        }
      }
    });
  /**
   * Template edits are stored only as preference JSON; they are not inserted into the database or
   * scheduled.
   */
  public final ActivityResultLauncher saveAlarmLauncher =
    registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
      if (result.getResultCode() == RESULT_OK) {
        Intent data = result.getData();
        if (data != null) {
          savePendingAlarm(Alarm.fromIntent(data));
        }
      }
    });

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = MainActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // New alarms start from the stored template returned by loadAlarm.
    binding.fab.setOnClickListener(v -> {
      collapseSearch();
      addAlarmLauncher.launch(loadAlarm().writeTo(new Intent(this, AlarmEditor.class)));
    });
    setSupportActionBar(binding.toolbar);
    this.adapter = new AlarmAdapter(this);
    adapter.setOnAlarmClickListener(new AlarmItemListener(this));
    // Action mode must exist before toggleSelection, because toggleSelection sets its title.
    adapter.setOnAlarmLongClickListener((view, alarm) -> {
      if (actionMode == null) {
        actionMode = startSupportActionMode(this);
      }
      toggleSelection(alarm);
      return true;
    });
    binding.recyclerView.setAdapter(adapter);
    // Item changes do not alter the list view's own size.
    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.addOnScrollListener(scrollListener);
    PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    this.billingHelper = new BillingHelper(this);
    // Restores the last search mode, falling back to R.id.rb_label when none is stored.
    binding.rgFilter.check(PreferenceManager.getDefaultSharedPreferences(this)
        .getInt(ClassHelper.decodeShortArray(ENCODED, 28, 13, 830), R.id.rb_label));
    adapter.setSearchMode(binding.rgFilter.getCheckedRadioButtonId(), false);
    binding.rgFilter.setOnCheckedChangeListener((group, id) -> {
      // The adapter takes the new mode at once only while searching; in every case the checked id
      // is stored for the next launch.
      if (isSearchExpanded()) {
        adapter.setSearchMode(id, true);
      }
      PreferenceManager.getDefaultSharedPreferences(this).edit()
          .putInt(ClassHelper.decodeShortArray(ENCODED, 28, 13, 830), id).apply();
    });
    // Results return through onAlarmsLoaded on this activity.
    this.loadTask = new AlarmLoader(this, this).execute();
    getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {
        // When ExitDialog shows nothing, back closes the activity directly.
        if (!new ExitDialog(MainActivity.this).showIfNeeded()) {
          MainActivity.this.finish();
        }
      }
    });
    String action = getIntent().getAction();
    // A matching launch action opens the editor at once, and the return skips the premium screen
    // and the update check.
    if (ClassHelper.decodeShortArray(ENCODED, 41, 44, 2786).equals(action)) {
      // Start adding an alarm directly
      addAlarmLauncher.launch(loadAlarm().writeTo(new Intent(this, AlarmEditor.class)));
      return;
    }
    // Premium users never see the premium screen at startup.
    if (BillingHelper.isPremium(this)) {
      checkForUpdate();
      return;
    }
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    String prefsFirstLaunch = ClassHelper.decodeShortArray(ENCODED, 85, 18, 1584);
    // The flag defaults to true, so the premium screen opens on the first launch only. The flag is
    // then cleared, and the update check runs from startupLauncher's callback.
    if (prefs.getBoolean(prefsFirstLaunch, true)) {
      startupLauncher.launch(new Intent(this, PremiumActivity.class));
      PreferenceManager.getDefaultSharedPreferences(this).edit()
          .putBoolean(prefsFirstLaunch, false).apply();
      return;
    }
    // nextInt(4) yields 0 to 3, so on later launches the premium screen shows about one time in
    // four.
    if (new Random().nextInt(4) == 1) {
      startupLauncher.launch(new Intent(this, PremiumActivity.class));
      return;
    }
    checkForUpdate();
  }

  @Override
  public BannerAds getBannerAds() {
    return binding.bannerAds;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on every start, including returns from the editor or other screens.
    AlarmService.requestNextAlarm(this);
    if (pendingRefresh) {
      adapter.notifyDataSetChanged();
    } else {
      this.pendingRefresh = true;
    }
    dateChangeReceiver.register(this);
  }

  @Override
  public void onStop() {
    dateChangeReceiver.unregister(this);
    super.onStop();
  }

  @Override
  public void onDestroy() {
    // Ads, the loader, the preference listener and billing are all released here, mirroring their
    // setup in onCreate.
    adapter.destroyAds();
    if (loadTask != null) {
      loadTask.cancel(true);
    }
    PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    billingHelper.destroy();
    super.onDestroy();
  }

  @Override
  public boolean onCreateActionMode(ActionMode mode, Menu menu) {
    // Enable selection mode
    adapter.setSelectionMode(true);
    // The scroll listener is removed before the button is hidden, so scrolling cannot show it
    // again while selecting.
    mode.getMenuInflater().inflate(R.menu.action_mode, menu);
    binding.recyclerView.removeOnScrollListener(scrollListener);
    binding.fab.hide();
    return true;
  }

  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
    // The menu is not changed after creation.
    return false;
  }

  @Override
  public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.action_remove) {
      // Check if has selection
      if (!adapter.getSelectedAlarms().isEmpty()) {
        new MaterialAlertDialogBuilder(this)
            .setTitle(R.string.confirm)
            .setMessage(R.string.msg_confirm_remove_alarms)
            .setPositiveButton(R.string.yes, (dialog, which) -> {
              // Remove all selected alarms
              ArrayList<Alarm> list = adapter.getSelectedAlarms();
              // Only active alarms have a schedule to cancel.
              for (Alarm data : list) {
                if (data.isActive()) {
                  // Cancel scheduled alarm
                  AlarmService.dismissAlarm(this, data.getId());
                }
              }

              // Remove from database
              AlarmDatabase.getInstance(this).deleteAlarms(adapter.getSelectedAlarms());

              // Remove from view
              adapter.removeSelectedAlarms();

              // Close action mode
              if (actionMode != null) {
                actionMode.finish();
              }
              // While search is expanded the empty view stays hidden until the search collapses.
              if (!isSearchExpanded()) {
                toggleEmptyView();
              }
            })
            .setNegativeButton(R.string.no, null)
            .show()
            .getWindow()
            .setBackgroundDrawableResource(R.drawable.popup_menu_bg);
      }
    } else if (id == R.id.action_select_all) {
      // The title is refreshed because the selected count has changed.
      adapter.toggleSelectAll();
      updateActionModeTitle();
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void onDestroyActionMode(ActionMode mode) {
    // Clearing the field first lets taps open the editor again.
    this.actionMode = null;
    adapter.setSelectionMode(false);
    adapter.selectAll(false);
    // If search is still expanded, the button and scroll listener stay off; collapsing the search
    // restores them.
    if (!isSearchExpanded()) {
      binding.fab.show();
      binding.recyclerView.addOnScrollListener(scrollListener);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu
    getMenuInflater().inflate(R.menu.main, menu);

    // Enable an option of the menu implementation through reflection
    try {
      // Reflection runs only when the menu's class has the decoded simple name. The decoded method
      // is then called with true, and any failure is printed and ignored, leaving the menu usable.
      if (menu.getClass().getSimpleName().equals(ClassHelper.decodeShortArray(ENCODED, 103, 11, 2197))) {
        Method method = menu.getClass().getDeclaredMethod(ClassHelper.decodeShortArray(ENCODED, 114, 23, 3071),
            new Class[]{Boolean.TYPE});
        method.setAccessible(true);
        method.invoke(menu, true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    searchItem = menu.findItem(R.id.action_search);
    // Premium status controls which menu items show, and the push-topic item is checked by default
    // when no value is stored.
    menu.findItem(R.id.action_remove_ads).setVisible(!BillingHelper.isPremium(this));
    menu.findItem(R.id.action_privacy_settings).setVisible(
        !BillingHelper.isPremium(this) && ConsentManager.getInstance(this).isPrivacyOptionsRequired());
    menu.findItem(R.id.action_vip_customer_support).setVisible(BillingHelper.isPremium(this));
    menu.findItem(R.id.action_fcm).setChecked(
        PreferenceManager.getDefaultSharedPreferences(this)
            .getBoolean(ClassHelper.decodeShortArray(ENCODED, 137, 21, 812), true));

    SearchView searchView = (SearchView) searchItem.getActionView();
    // Lets the search field take the full toolbar width.
    searchView.setMaxWidth(Integer.MAX_VALUE);
    searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
      @Override
      public boolean onMenuItemActionExpand(MenuItem item) {
        // Disable some menu items when search view is expanded
        updateMenuItems(menu, false);

        // Bind search view listener
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextSubmit(String query) {
            return false;
          }

          @Override
          public boolean onQueryTextChange(String newText) {
            adapter.filter(newText);
            binding.recyclerView.smoothScrollToPosition(0);
            return true;
          }
        });

        // The filter starts with no query each time the search opens.
        adapter.filter(null);

        // The empty view stays hidden for the whole search, even when nothing matches.
        binding.emptyContentGroup.setVisibility(View.GONE);

        // Disable scroll listener
        binding.recyclerView.removeOnScrollListener(scrollListener);

        // The search-mode radio group is visible only while searching.
        binding.rgFilter.setVisibility(View.VISIBLE);
        binding.fab.hide();
        return true;
      }

      @Override
      public boolean onMenuItemActionCollapse(MenuItem item) {
        // Re-enable disabled menu item when search view is collapsed
        updateMenuItems(menu, true);

        // Remove search query listener
        searchView.setOnQueryTextListener(null);

        // After the filter is cleared, toggleEmptyView decides between the list and the empty
        // view.
        adapter.resetFilter();

        // Restore views
        binding.rgFilter.setVisibility(View.GONE);
        binding.fab.show();
        binding.recyclerView.addOnScrollListener(scrollListener);

        toggleEmptyView();
        return true;
      }
    });
    // With no alarms there is nothing to search, so the item starts hidden.
    searchItem.setVisible(!adapter.hasNoAlarms());
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // These decoded strings are shared by several cases and are computed on every call, even when
    // unused.
    String rateKey = ClassHelper.decodeShortArray(ENCODED, 158, 9, 707);
    int id = item.getItemId();
    String targetPackage = ClassHelper.decodeShortArray(ENCODED, 167, 19, 2534);
    String intentAction = ClassHelper.decodeShortArray(ENCODED, 186, 26, 1356);
    switch (id) {
      case R.id.action_alarm_template:
        // Open the editor for the alarm template
        saveAlarmLauncher.launch(loadAlarm().writeTo(new Intent(this, AlarmEditor.class)));
        return true;

      case R.id.action_fcm:
        {
          // Enable or disable FCM topic
          SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
          String topicKey = ClassHelper.decodeShortArray(ENCODED, 566, 21, 1745);
          // A missing value counts as enabled, matching the default used when the menu is built.
          // For example, with nothing stored, enabled is true, false is saved, and the topic is
          // unsubscribed.
          boolean enabled = prefs.getBoolean(topicKey, true);
          boolean subscribe = !enabled;
          PreferenceManager.getDefaultSharedPreferences(this).edit()
              .putBoolean(topicKey, subscribe).apply();
          item.setChecked(subscribe);
          if (!enabled) {
            // The decoded preference key is also passed as the topic name.
            FirebaseMessaging.getInstance().subscribeToTopic(topicKey);
          } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topicKey);
          }
          return true;
        }

      case R.id.action_help:
        startActivity(new Intent(this, Help.class));
        return true;

      case R.id.action_more_apps:
        // First tries an intent limited to targetPackage; if starting it throws, an unrestricted
        // intent with a second URI is used.
        try {
          Uri uri = Uri.parse(ClassHelper.decodeShortArray(ENCODED, 470, 35, 390));
          startActivity(new Intent(intentAction, uri).setPackage(targetPackage));
        } catch (Exception e) {
          Uri uri = Uri.parse(ClassHelper.decodeShortArray(ENCODED, 505, 61, 3030));
          startActivity(new Intent(intentAction, uri));
        }
        return true;

      case R.id.action_privacy_policy:
        {
          // Open privacy policy
          Uri uri = Uri.parse(ClassHelper.decodeShortArray(ENCODED, 450, 20, 2758));
          startActivity(new Intent(intentAction, uri));
          return true;
        }

      case R.id.action_privacy_settings:
        // Form errors are ignored.
        ConsentManager.getInstance(this).showPrivacyOptionsForm(this, formError -> {
        });
        return true;

      case R.id.action_rate_app:
        try {
          // Same fallback as above, and both paths store false under rateKey once a page has been
          // opened.
          Uri uri = Uri.parse(ClassHelper.decodeShortArray(ENCODED, 384, 20, 332) + getPackageName());
          startActivity(new Intent(intentAction, uri).setPackage(targetPackage));
          PreferenceManager.getDefaultSharedPreferences(this).edit()
              .putBoolean(rateKey, false).apply();
        } catch (Exception e) {
          Uri uri = Uri.parse(ClassHelper.decodeShortArray(ENCODED, 404, 46, 498) + getPackageName());
          startActivity(new Intent(intentAction, uri));
          PreferenceManager.getDefaultSharedPreferences(this).edit()
              .putBoolean(rateKey, false).apply();
        }
        return true;

      case R.id.action_remove_ads:
        // Returning from the premium screen leads into the update check through startupLauncher.
        startupLauncher.launch(new Intent(this, PremiumActivity.class));
        return true;

      case R.id.action_share:
        {
          // Share the app
          Intent share = new Intent(ClassHelper.decodeShortArray(ENCODED, 224, 26, 2028));
          share.putExtra(ClassHelper.decodeShortArray(ENCODED, 250, 28, 2499), getString(R.string.app_name));
          String link = ClassHelper.decodeShortArray(ENCODED, 278, 71, 1480) + getPackageName();
          share.putExtra(ClassHelper.decodeShortArray(ENCODED, 349, 25, 722), link);
          share.setType(ClassHelper.decodeShortArray(ENCODED, 374, 10, 1975));
          // The app name and the store link built with the package name are offered through a
          // system chooser.
          startActivity(Intent.createChooser(share, getString(R.string.share_via)));
          return true;
        }

      case R.id.action_vip_customer_support:
        startActivity(new Intent(this, FeedbackActivity.class)
            .putExtra(ClassHelper.decodeShortArray(ENCODED, 212, 12, 3060), true));
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onAlarmsLoaded(List list) {
    // Clearing the task stops onDestroy from cancelling a load that has already finished.
    loadTask = null;
    adapter.setAlarms(list);
    binding.progressBar.hide();
    toggleEmptyView();
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    // Either of the two keys re-evaluates premium status. Premium hides and releases ads;
    // otherwise ads are shown and reloaded. The menu is then rebuilt so premium-only items update.
    if (ClassHelper.decodeShortArray(ENCODED, 587, 10, 1802).equals(key) ||
        ClassHelper.decodeShortArray(ENCODED, 597, 24, 2096).equals(key)) {
      if (BillingHelper.isPremium(this)) {
        setAdsVisible(false);
        adapter.destroyAds();
      } else {
        setAdsVisible(true);
        loadAds();
        adapter.reloadAds();
      }
      invalidateOptionsMenu();
    }
  }

  public final void checkForUpdate() {
    AppUpdateManagerFactory.create(this).getAppUpdateInfo().addOnSuccessListener(info -> {
      // Failures to fetch the info are silent.
      if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
        // There is no negative button; the dialog closes by back or a tap outside.
        new MaterialAlertDialogBuilder(this)
            .setTitle(R.string.update_title)
            .setMessage(R.string.update_msg)
            .setPositiveButton(R.string.update, (dialog, which) -> {
              String action = ClassHelper.decodeShortArray(ENCODED, 186, 26, 1356);
              // Same store-then-browser fallback as the rate action.
              try {
                Uri uri = Uri.parse(ClassHelper.decodeShortArray(ENCODED, 384, 20, 332) + getPackageName());
                startActivity(new Intent(action, uri).setPackage(ClassHelper.decodeShortArray(ENCODED, 167, 19, 2534)));
              } catch (Exception e) {
                Uri uri = Uri.parse(ClassHelper.decodeShortArray(ENCODED, 404, 46, 498) + getPackageName());
                startActivity(new Intent(action, uri));
              }
            })
            .show()
            .getWindow()
            .setBackgroundDrawableResource(R.drawable.popup_menu_bg);
      }
    });
  }

  public final void collapseSearch() {
    // Safe to call before the menu exists, because isSearchExpanded treats a null item as
    // collapsed.
    if (isSearchExpanded()) {
      searchItem.collapseActionView();
    }
  }

  public final void toggleEmptyView() {
    // The search item is hidden whenever the list is empty, because there is nothing to search.
    if (adapter.hasNoAlarms()) {
      binding.recyclerView.setVisibility(View.GONE);
      binding.emptyContentGroup.setVisibility(View.VISIBLE);
      if (searchItem != null) {
        searchItem.setVisible(false);
      }
    } else {
      binding.recyclerView.setVisibility(View.VISIBLE);
      binding.emptyContentGroup.setVisibility(View.GONE);
      if (searchItem != null) {
        searchItem.setVisible(true);
      }
    }
  }

  public final void updateMenuItems(Menu menu, boolean visible) {
    // visible applies only where premium and consent rules allow. For a premium user with visible
    // true, remove-ads stays hidden and VIP support shows. The search item itself is never
    // touched.
    for (int i = 0; i < menu.size(); i++) {
      MenuItem item = menu.getItem(i);
      int id = item.getItemId();
      if (id == R.id.action_remove_ads) {
        if (BillingHelper.isPremium(this)) {
          item.setVisible(false);
        } else {
          item.setVisible(visible);
        }
      } else if (id == R.id.action_vip_customer_support) {
        if (!BillingHelper.isPremium(this)) {
          item.setVisible(false);
        } else {
          item.setVisible(visible);
        }
      } else if (id == R.id.action_privacy_settings) {
        if (BillingHelper.isPremium(this) ||
            !ConsentManager.getInstance(this).isPrivacyOptionsRequired()) {
          item.setVisible(false);
        } else {
          item.setVisible(visible);
        }
      } else {
        if (id != R.id.action_search) {
          item.setVisible(visible);
        }
      }
    }
  }

  public final void updateActionModeTitle() {
    // Needs a non-null actionMode; the long-click handler creates it before any selection. The
    // title is the selected count, for example "3".
    actionMode.setTitle(String.valueOf(adapter.getSelectedAlarms().size()));
  }

  public final boolean isSearchExpanded() {
    // Returns false before the menu is created.
    return searchItem != null && searchItem.isActionViewExpanded();
  }

  public final void toggleSelection(Alarm alarm) {
    // Toggle the alarm's selection and refresh the action mode title
    adapter.toggleSelection(alarm);
    updateActionModeTitle();
  }

  public final Alarm loadAlarm() {
    Alarm alarm = null;
    try {
      // Retrieve alarm from json
      alarm = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(this)
          .getString(ClassHelper.decodeShortArray(ENCODED, 0, 14, 2807), null), Alarm.class);
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (alarm == null) {
      alarm = new Alarm();
    } else {
      // Use the current hour and minute
      alarm.setHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
      alarm.setMinute(Calendar.getInstance().get(Calendar.MINUTE));
    }
    return alarm;
  }

  public final void savePendingAlarm(Alarm alarm) {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
    String json = new Gson().toJson(alarm);
    // The JSON is written asynchronously through apply.
    editor.putString(ClassHelper.decodeShortArray(ENCODED, 14, 14, 699), json).apply();
  }
}
