/*
 * Drives the interstitial, native and banner ad managers on a Help screen while
 * AdRequest.failNextLoads makes a chosen number of upcoming loads fail. Each test then checks
 * which failures a retry absorbed, which reached a listener, and which banner ended up visible.
 */
package adsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.ralroza.alarmclock.activity.Help;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad managers retry only their first failed load; the banner falls back to the second network.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagersRetryTest {

    @After
    public void tearDown() {
        // The failure counter is static, so it is reset after each test to keep leftover failures
        // out of the next one.
        AdRequest.failNextLoads = 0;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialRetriesTheFirstFailureOnly() {
        AdRequest.failNextLoads = 1;
        Help screen = Robolectric.buildActivity(Help.class).setup().get();
        idle();
        // With one failure queued, the screen's own interstitial fails once, retries and loads.
        assertTrue(screen.adController.isLoaded());

        AdRequest.failNextLoads = 3;
        InterstitialAdManager manager = new InterstitialAdManager(screen);
        idle();
        assertFalse(manager.isLoaded());
        // Three failures are queued: the new manager's first load fails, its single retry fails
        // too and it stops, leaving 3 - 2 = 1 failure unused.
        assertEquals(1, AdRequest.failNextLoads);
    }

    @Test
    public void nativeRetriesTheFirstFailureSilently_laterFailuresReachTheListener() {
        Help screen = Robolectric.buildActivity(Help.class).setup().get();
        List<Object> events = new ArrayList<>();
        NativeAdManager.NativeAdListener listener = new NativeAdManager.NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAdManager adManager) {
                events.add("loaded");
            }

            @Override
            public void onAdFailedToLoad(NativeAdManager adManager, LoadAdError error) {
                events.add(error);
            }
        };
        AdRequest.failNextLoads = 1;
        NativeAdManager manager = new NativeAdManager(screen, listener);
        idle();
        // The first failure is retried without telling the listener, so it hears only the later
        // success.
        assertEquals(List.of("loaded"), events);
        assertTrue(manager.hasLoadedAd());

        AdRequest.failNextLoads = 1;
        manager.loadAd();
        idle();
        assertEquals(2, events.size());
        // A failure on a later loadAd is not retried: the listener gets the LoadAdError itself as
        // the second event, and the manager holds no ad.
        assertNotNull(events.get(1));
        assertFalse(manager.hasLoadedAd());
    }

    @Test
    public void bannerFallsBackToTheSecondNetwork() {
        // The screen's interstitial takes the first failure, its banner the second.
        AdRequest.failNextLoads = 2;
        Help screen = Robolectric.buildActivity(Help.class).setup().get();
        idle();
        View admob = screen.binding.bannerAds.getChildAt(0);
        View facebook = screen.binding.bannerAds.getChildAt(1);
        assertEquals(View.GONE, admob.getVisibility());
        assertTrue(facebook instanceof com.facebook.ads.AdView);
        assertEquals(View.VISIBLE, facebook.getVisibility());
    }
}
