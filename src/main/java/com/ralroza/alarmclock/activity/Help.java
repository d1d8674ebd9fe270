/*
 * Sets up the help screen's clicks and holds no state beyond the binding. Each maker header
 * toggles its group of steps through toggleOnClick, and the whitelist line opens the system
 * battery-optimisation list. Two entries share one listener that opens the feedback screen, and
 * close finishes. The binding also supplies the banner ad view.
 */
package com.ralroza.alarmclock.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import app.binding.ActivityHelpBinding;

import com.ralroza.alarmclock.ads.BannerAds;
import com.ralroza.feedback.FeedbackActivity;

/**
 * Help screen: what to do when alarms do not ring, with the steps for some phone makers.
 */
public class Help extends BaseActivity {
    public ActivityHelpBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnClose.setOnClickListener(v -> finish());
        // Each maker's header shows or hides its steps.
        toggleOnClick(binding.tvHuawei, binding.groupHelpHuawei);
        toggleOnClick(binding.tvLenovo, binding.groupHelpLenovo);
        toggleOnClick(binding.tvSamsung, binding.groupHelpSamsung);
        toggleOnClick(binding.tvSony, binding.groupHelpSony);
        toggleOnClick(binding.tvVivo, binding.groupHelpVivo);
        toggleOnClick(binding.tvXiaomi, binding.groupHelpXiaomi);
        binding.tvWhitelist.setOnClickListener(v -> {
            // That settings action needs API 23; on older versions the tap does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
            }
        });
        // One listener serves both the text line and the button.
        View.OnClickListener feedback = v -> startActivity(new Intent(this, FeedbackActivity.class));
        binding.tvStillNotWorking.setOnClickListener(feedback);
        binding.btnSendFeedback.setOnClickListener(feedback);
    }

    private static void toggleOnClick(View header, Group steps) {
        // VISIBLE becomes GONE, and any other state, INVISIBLE included, becomes VISIBLE.
        header.setOnClickListener(v -> steps.setVisibility(
                steps.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }

    @Override
    public BannerAds getBannerAds() {
        // Relies on onCreate having set the binding; there is no null check here.
        return binding.bannerAds;
    }
}
