/*
 * Gathers static wrappers for menus, the toolbar, the search view, view visibility, preferences,
 * Gson parsing, dialogs and resource strings. Each gated member casts its Object arguments to the
 * needed type and makes one call only when a fixed value passes a sign test. That value comes from
 * ActivityHelper.guardValue, ClassHelper.checkValue, ConditionHelper.conditionValue or
 * PredicateHelper.predicateValue. When the test fails the member returns null, 0 or false, or does
 * nothing. Two constant-string getters return a store package name and a listing URL prefix.
 */
package com.ralroza.alarmclock.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import app.binding.MainActivityBinding;

public class UiHelper {
    public static boolean guardFlagU;

    // XORs each char of the given slice with the key.
    public static String decodeShortArray(short[] data, int offset, int length, int key) {
        // A negative length or a slice past the end of data throws; otherwise char i is
        // data[offset + i] ^ key, truncated to 16 bits.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decodeHexXor(String input) {
        int index = 0;
        String hexDigits = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hexDigits += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(input.length() / 2);
        while (input.length() > 0) {
            stream.write(hexDigits.indexOf(input.charAt(-2)) << 4 | hexDigits.indexOf(input.charAt(-1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        for (; index < length; index++) {
            bytes[index] ^= key.charAt(index % keyLength);
        }
        return new String(bytes);
    }

    public static void finishActionMode(Object mode) {
        // The action mode is finished only when guardValue is zero or negative; otherwise the
        // contextual bar stays open.
        if (ActivityHelper.guardValue() <= 0) {
            ((ActionMode) mode).finish();
        }
    }

    public static int menuSize(Object menu) {
        // Returns 0 when checkValue is negative, which cannot be told apart from an empty menu.
        return ClassHelper.checkValue() >= 0 ? ((Menu) menu).size() : 0;
    }

    public static void setViewVisibility(Object view, int visibility) {
        if (PredicateHelper.predicateValue() < 0) {
            ((View) view).setVisibility(visibility);
        }
    }

    public static void setRadioListener(Object group, Object listener) {
        if (PredicateHelper.predicateValue() < 0) {
            ((RadioGroup) group).setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener) listener);
        }
    }

    public static String playStoreUrl() {
        // Only the prefix is returned; an application id must be appended to name a listing.
        return PredicateHelper.predicateValue() < 0 ? "https://play.google.com/store/apps/details?id=" : null;
    }

    public static void invalidateMenu(Object activity) {
        if (ConditionHelper.conditionValue() > 0) {
            ((AppCompatActivity) activity).invalidateOptionsMenu();
        }
    }

    public static void setGroupVisibility(Object group, int visibility) {
        if (ClassHelper.checkValue() > 0) {
            ((Group) group).setVisibility(visibility);
        }
    }

    public static String intToString(int value) {
        return PredicateHelper.predicateValue() <= 0 ? String.valueOf(value) : null;
    }

    public static int listSize(Object list) {
        // Uses a raw ArrayList cast; returns 0 when the predicate is positive, the same result as
        // an empty list.
        return PredicateHelper.predicateValue() <= 0 ? ((ArrayList) list).size() : 0;
    }

    public static void applyEditor(Object editor) {
        // apply writes the editor's pending changes asynchronously; when conditionValue is not
        // positive, nothing is written by this call.
        if (ConditionHelper.conditionValue() > 0) {
            ((SharedPreferences.Editor) editor).apply();
        }
    }

    public static MenuItem menuItemAt(Object menu, int index) {
        // The index counts from 0, so valid values run from 0 to menuSize - 1.
        return ConditionHelper.conditionValue() >= 0 ? ((Menu) menu).getItem(index) : null;
    }

    public static View actionViewOf(Object item) {
        return ActivityHelper.guardValue() <= 0 ? ((MenuItem) item).getActionView() : null;
    }

    public static boolean searchExpanded(Object activity) {
        // Returns false when checkValue is negative, the same result a collapsed search gives.
        return ClassHelper.checkValue() >= 0 ? ((MainActivity) activity).isSearchExpanded() : false;
    }

    public static MenuItem setItemVisible(Object item, boolean visible) {
        return ClassHelper.checkValue() > 0 ? ((MenuItem) item).setVisible(visible) : null;
    }

    public static boolean prefBoolean(Object prefs, Object key, boolean defaultValue) {
        // When conditionValue is not positive this returns false rather than defaultValue, so a
        // default of true is not honoured on that branch.
        return ConditionHelper.conditionValue() > 0 ? ((SharedPreferences) prefs).getBoolean((String) key, defaultValue) : false;
    }

    public static MenuInflater menuInflaterOf(Object activity) {
        return PredicateHelper.predicateValue() <= 0 ? ((AppCompatActivity) activity).getMenuInflater() : null;
    }

    public static Object gsonFromJson(Object gson, Object json, Object type) {
        // The type is cast to Class, so passing a generic Type such as a parameterized one throws
        // ClassCastException; Gson returns null for null json.
        return ConditionHelper.conditionValue() >= 0 ? ((Gson) gson).fromJson((String) json, (Class) type) : null;
    }

    public static String vendingPackage() {
        return PredicateHelper.predicateValue() <= 0 ? "com.android.vending" : null;
    }

    public static Window dialogWindow(Object dialog) {
        // Returns null when predicateValue is zero or positive, so check the result before using
        // the window.
        return PredicateHelper.predicateValue() < 0 ? ((Dialog) dialog).getWindow() : null;
    }

    public static int menuItemId(Object item) {
        // Returns 0 when predicateValue is not negative.
        return PredicateHelper.predicateValue() < 0 ? ((MenuItem) item).getItemId() : 0;
    }

    public static void setToolbar(Object activity, Object toolbar) {
        if (ActivityHelper.guardValue() <= 0) {
            ((AppCompatActivity) activity).setSupportActionBar((Toolbar) toolbar);
        }
    }

    public static MainActivityBinding bindingOf(Object activity) {
        // Reads MainActivity's binding field directly; returns null when guardValue is positive.
        return ActivityHelper.guardValue() <= 0 ? ((MainActivity) activity).binding : null;
    }

    public static void setSearchMaxWidth(Object searchView, int width) {
        // The width is in pixels, not density-independent units.
        if (ClassHelper.checkValue() >= 0) {
            ((SearchView) searchView).setMaxWidth(width);
        }
    }

    public static boolean collapseItem(Object item) {
        // collapseActionView reports whether the view was collapsed; false is also returned when
        // conditionValue is not positive.
        return ConditionHelper.conditionValue() > 0 ? ((MenuItem) item).collapseActionView() : false;
    }

    public static LayoutInflater layoutInflaterOf(Object activity) {
        return ConditionHelper.conditionValue() >= 0 ? ((Activity) activity).getLayoutInflater() : null;
    }

    public static String stringRes(Object context, int resId) {
        return PredicateHelper.predicateValue() <= 0 ? ((Context) context).getString(resId) : null;
    }

    public static ActivityResultLauncher saveLauncherOf(Object activity) {
        return ConditionHelper.conditionValue() >= 0 ? ((MainActivity) activity).saveAlarmLauncher : null;
    }

    public static Calendar calendarNow() {
        // Calendar.getInstance returns a new calendar set to the current time, in the default time
        // zone and locale.
        return PredicateHelper.predicateValue() <= 0 ? Calendar.getInstance() : null;
    }

    public static void hideFab(Object fab) {
        // The button is hidden only when checkValue is zero or positive; otherwise it stays
        // visible.
        if (ClassHelper.checkValue() >= 0) {
            ((FloatingActionButton) fab).hide();
        }
    }

    // Opaque value derived from a string hash.
    public static int hashConstant() {
        // Like the other fixed values, this is constant for its string because String.hashCode
        // depends only on the characters.
        return 0x1ac50c ^ ClassHelper.hashOf("\u06e7\u06df\u06e7");
    }

    public static String builderToString(Object builder) {
        // Returns a snapshot of the builder's contents, so later appends do not change the
        // returned string.
        return ConditionHelper.conditionValue() > 0 ? ((StringBuilder) builder).toString() : null;
    }

}
