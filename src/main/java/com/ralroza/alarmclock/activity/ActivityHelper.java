/*
 * Holds static wrappers that cast Object arguments to Android, AndroidX or MainActivity types and
 * make one call or field read each. Every wrapper runs its call only when a fixed int passes a
 * sign test; the int comes from guardValue, ConditionHelper.conditionValue,
 * PredicateHelper.predicateValue or ClassHelper.checkValue. When the test fails the wrapper skips
 * the call and returns null, 0 or nothing, so callers must handle those results. Two decoders for
 * XOR-encoded text sit alongside the wrappers.
 */
package com.ralroza.alarmclock.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.util.Random;

public class ActivityHelper {
    public static boolean guardFlagB;


    // XORs each char of the given slice with the key.
    public static String decodeShortArray(short[] data, int offset, int length, int key) {
        // A negative length throws NegativeArraySizeException, and a slice running past the end of
        // data throws ArrayIndexOutOfBoundsException; a length of 0 yields an empty string.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The XOR result is cast to char, which keeps its low 16 bits; for example a data
            // value of 0x48 with a key of 0x01 gives 0x49, the letter I.
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static AlertDialog showDialog(Object builder) {
        // The cast to AlertDialog.Builder happens only inside the taken branch, so a wrong
        // argument type throws ClassCastException only when guardValue is negative; otherwise null
        // is returned and no dialog is shown.
        return guardValue() < 0 ? ((AlertDialog.Builder) builder).show() : null;
    }

    public static void checkRadio(Object group, int id) {
        if (guardValue() < 0) {
            ((RadioGroup) group).check(id);
        }
    }

    public static ActionMode actionModeOf(Object activity) {
        return ConditionHelper.conditionValue() > 0 ? ((MainActivity) activity).actionMode : null;
    }

    public static Class classOf(Object value) {
        // getClass throws NullPointerException for a null value whenever this branch is taken.
        return PredicateHelper.predicateValue() <= 0 ? value.getClass() : null;
    }

    public static ActivityResultLauncher resultLauncherOf(Object activity) {
        return ClassHelper.checkValue() >= 0 ? ((MainActivity) activity).resultLauncher : null;
    }

    public static void callRefreshUi(Object activity) {
        if (guardValue() < 0) {
            ((MainActivity) activity).refreshUi();
        }
    }

    public static Intent intentOf(Object activity) {
        return PredicateHelper.predicateValue() < 0 ? ((Activity) activity).getIntent() : null;
    }

    public static ActionMode startActionMode(Object activity, Object callback) {
        return ClassHelper.checkValue() > 0
                ? ((AppCompatActivity) activity).startSupportActionMode((ActionMode.Callback) callback) : null;
    }

    public static int randomInt(Object random, int bound) {
        // nextInt throws IllegalArgumentException unless bound is positive; when the predicate is
        // positive, 0 is returned without drawing a number.
        return PredicateHelper.predicateValue() <= 0 ? ((Random) random).nextInt(bound) : 0;
    }

    public static MenuItem setItemChecked(Object item, boolean checked) {
        return ClassHelper.checkValue() > 0 ? ((MenuItem) item).setChecked(checked) : null;
    }

    public static void callUpdateState(Object activity) {
        if (ClassHelper.checkValue() >= 0) {
            ((MainActivity) activity).updateState();
        }
    }

    public static Intent setIntentPackage(Object intent, Object packageName) {
        return PredicateHelper.predicateValue() < 0 ? ((Intent) intent).setPackage((String) packageName) : null;
    }

    public static SharedPreferences.Editor putPrefBoolean(Object editor, Object key, boolean value) {
        // The returned editor allows chaining, but its changes are stored only after apply or
        // commit, as UiHelper.applyEditor does.
        return guardValue() <= 0 ? ((SharedPreferences.Editor) editor).putBoolean((String) key, value) : null;
    }

    public static String decodeHexXor(String input) {
        int index = 0;
        String hexDigits = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hexDigits += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }
        while (hexDigits.length() > 0) {}
        ByteArrayOutputStream stream = new ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            // Each two characters form one byte: the first digit's position in hexDigits, shifted
            // left four bits, is ORed with the second digit's position, so "4a" gives 4 << 4 | 10
            // = 74; an odd-length input throws at charAt(i + 1).
            stream.write(hexDigits.indexOf(input.charAt(i)) << 4 | hexDigits.indexOf(input.charAt(i + 1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        for (; index < length; index++) {
            bytes[index] ^= key.charAt(index % keyLength);
        }
        return new String(bytes);
    }

    // Opaque value derived from a string hash.
    public static int guardValue() {
        // String.hashCode depends only on the characters, so this XOR gives the same int on every
        // call; the wrappers compare it with 0 to choose their branch.
        return 0xffe54cec ^ ClassHelper.hashOf("\u06e2\u06e7\u06e4");
    }

    public static Intent createChooser(Object intent, Object title) {
        return PredicateHelper.predicateValue() <= 0 ? Intent.createChooser((Intent) intent, (CharSequence) title) : null;
    }

    public static RecyclerView.OnScrollListener scrollListenerOf(Object activity) {
        return ClassHelper.checkValue() > 0 ? ((MainActivity) activity).scrollListener : null;
    }

}
