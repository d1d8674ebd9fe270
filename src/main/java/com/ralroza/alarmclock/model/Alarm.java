package com.ralroza.alarmclock.model;

import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.alarm.AlarmFormatter;

import com.google.gson.Gson;
import com.ralroza.alarmclock.activity.AlarmActivity;

import java.util.Calendar;

/**
 * One alarm, as a row of AlarmDatabase's "alarm" table. Gson stores it as the alarm template, and
 * writeTo/fromIntent carry it between the list, the editor and the alarm screen.
 */
public class Alarm implements Comparable<Alarm> {
    /**
     * The list holds at most one native-ad row, and SQLite never assigns a negative id.
     */
    public static final int AD_ITEM_ID = -2;

    public int id = -1;
    public int hour;
    public int minute;
    /**
     * Monday at bit 0 to Sunday at bit 6; 0 rings once.
     */
    public int repeatDays;
    /**
     * Empty means the default alarm sound.
     */
    public String ringtoneUri = "";
    public int volume = 100;
    public boolean increaseVolume;
    public boolean vibrate = true;
    public boolean showClock;
    /**
     * 0 turns snooze off.
     */
    public int snoozeMinutes = 5;
    /**
     * When a snoozed alarm rings again, in ms; 0 means not snoozed.
     */
    public long snoozeTime;
    /**
     * 0 normal, 1 math problem, 2 shaking, 3 QR code, 4 pattern lock, 5 text input, 6 puzzle,
     * 7 button holding, 8 random.
     */
    public int offMethod;
    public int mathDifficulty;
    public int shakeLevel;
    public int patternLevel;
    public int puzzleLevel;
    public String label = "";
    public String autoStartPackage = "";
    public boolean active = true;

    public Alarm() {
        Calendar now = Calendar.getInstance();
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
    }

    public static Alarm createAdItem() {
        Alarm alarm = new Alarm();
        alarm.id = AD_ITEM_ID;
        return alarm;
    }

    public static Alarm fromIntent(Intent intent) {
        String json = intent.getStringExtra("extra_alarm");
        return json == null ? null : new Gson().fromJson(json, Alarm.class);
    }

    public Intent writeTo(Intent intent) {
        return intent.putExtra("extra_alarm", new Gson().toJson(this));
    }

    /**
     * The same settings under no id, so that it is stored as a new alarm.
     */
    public Alarm copy() {
        Alarm alarm = new Gson().fromJson(new Gson().toJson(this), Alarm.class);
        alarm.id = -1;
        alarm.snoozeTime = 0;
        return alarm;
    }

    public boolean isAdItem() {
        return id == AD_ITEM_ID;
    }

    /**
     * The pending snooze time, else the next moment at hour:minute after now on a day that the
     * repeat mask holds (today or tomorrow for a one-off alarm).
     */
    public long getAlarmTime() {
        long now = System.currentTimeMillis();
        if (snoozeTime > now) {
            return snoozeTime;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= now) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        while (repeatDays > 0 && !AlarmFormatter.isDayInRepeat(calendar.get(Calendar.DAY_OF_WEEK), repeatDays)) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return calendar.getTimeInMillis();
    }

    public Class<?> getAlarmActivityClass() {
        return AlarmActivity.class;
    }

    public Class<?> getPreviewClass() {
        return AlarmActivity.class;
    }

    /**
     * The sound to play: the chosen one, or the default alarm sound when none is chosen.
     */
    public String getRingtoneUri(Context context) {
        if (!ringtoneUri.isEmpty()) {
            return ringtoneUri;
        }
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);
        return uri == null ? "" : uri.toString();
    }

    @Override
    public int compareTo(@NonNull Alarm other) {
        return Integer.compare(hour * 60 + minute, other.hour * 60 + other.minute);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getRepeatDays() {
        return repeatDays;
    }

    public void setRepeatDays(int repeatDays) {
        this.repeatDays = repeatDays;
    }

    public String getRingtoneUri() {
        return ringtoneUri;
    }

    public void setRingtoneUri(String ringtoneUri) {
        this.ringtoneUri = ringtoneUri == null ? "" : ringtoneUri;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public boolean isIncreaseVolume() {
        return increaseVolume;
    }

    public void setIncreaseVolume(boolean increaseVolume) {
        this.increaseVolume = increaseVolume;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public boolean isShowClock() {
        return showClock;
    }

    public void setShowClock(boolean showClock) {
        this.showClock = showClock;
    }

    public int getSnoozeMinutes() {
        return snoozeMinutes;
    }

    public void setSnoozeMinutes(int snoozeMinutes) {
        this.snoozeMinutes = snoozeMinutes;
    }

    public long getSnoozeTime() {
        return snoozeTime;
    }

    public void setSnoozeTime(long snoozeTime) {
        this.snoozeTime = snoozeTime;
    }

    public int getOffMethod() {
        return offMethod;
    }

    public void setOffMethod(int offMethod) {
        this.offMethod = offMethod;
    }

    public int getMathDifficulty() {
        return mathDifficulty;
    }

    public void setMathDifficulty(int mathDifficulty) {
        this.mathDifficulty = mathDifficulty;
    }

    public int getShakeLevel() {
        return shakeLevel;
    }

    public void setShakeLevel(int shakeLevel) {
        this.shakeLevel = shakeLevel;
    }

    public int getPatternLevel() {
        return patternLevel;
    }

    public void setPatternLevel(int patternLevel) {
        this.patternLevel = patternLevel;
    }

    public int getPuzzleLevel() {
        return puzzleLevel;
    }

    public void setPuzzleLevel(int puzzleLevel) {
        this.puzzleLevel = puzzleLevel;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public String getAutoStartPackage() {
        return autoStartPackage;
    }

    public void setAutoStartPackage(String autoStartPackage) {
        this.autoStartPackage = autoStartPackage == null ? "" : autoStartPackage;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
