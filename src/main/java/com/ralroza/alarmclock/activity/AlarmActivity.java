package com.ralroza.alarmclock.activity;

/**
 * The alarm screen: shows a ringing alarm (or a preview) and turns it off by its off method.
 */
public class AlarmActivity extends BaseActivity {
}
