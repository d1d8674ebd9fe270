/*
 * Robolectric tests of the help screen. Each test builds Help from an explicit intent, then checks
 * the visibility of views in its binding and what clicks start: general help shows at first while
 * maker sections stay hidden, a maker header shows and hides its own steps, and the whitelist text
 * starts the battery optimization settings.
 */
package com.ralroza.alarmclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The help screen, started as the menu's help item starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    private static Help start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Help.class);
        // setup() runs the activity through create, start and resume, so the binding is filled and
        // the listeners are set.
        return Robolectric.buildActivity(Help.class, intent).setup().get();
    }

    @Test
    public void opensWithGeneralHelpAndCloses() {
        Help help = start();
        assertEquals(View.VISIBLE, help.binding.tvHelp1.getVisibility());
        assertEquals(View.GONE, help.binding.tvHelpSony1.getVisibility());
        help.binding.btnClose.performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void makerHeaderExpandsAndCollapsesItsSteps() {
        Help help = start();
        // The first tap shows this maker's text and image while other makers' steps stay GONE; the
        // second tap hides them again.
        help.binding.tvHuawei.performClick();
        assertEquals(View.VISIBLE, help.binding.tvHelpHuawei1.getVisibility());
        assertEquals(View.VISIBLE, help.binding.ivHelpHuawei2.getVisibility());
        assertEquals(View.GONE, help.binding.tvHelpXiaomi1.getVisibility());
        help.binding.tvHuawei.performClick();
        assertEquals(View.GONE, help.binding.tvHelpHuawei1.getVisibility());
    }

    @Test
    public void whitelistTextOpensBatterySettings() {
        Help help = start();
        // Robolectric records the started intent instead of opening settings;
        // getNextStartedActivity returns it.
        help.binding.tvWhitelist.performClick();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
                shadowOf(help).getNextStartedActivity().getAction());
    }
}
