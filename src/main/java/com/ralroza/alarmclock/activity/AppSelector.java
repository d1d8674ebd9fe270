/*
 * Shows a searchable list of launchable apps and returns the tapped one. onCreate wires the
 * adapter, the search field and close, shows the progress bar, and starts AppLoader. onAppsLoaded
 * hands the apps to the adapter, reapplies the current search, and swaps the progress bar for the
 * list or the empty view. A tap returns RESULT_OK with the AppInfo written into the result intent;
 * close returns nothing.
 */
package com.ralroza.alarmclock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralroza.alarmclock.ads.BannerAds;
import com.ralroza.alarmclock.model.AppInfo;
import com.ralroza.alarmclock.widget.AppAdapter;

import java.util.List;

import app.alarm.AppLoader;
import app.binding.AppSelectorBinding;

/**
 * Lists the launcher apps; a tapped app is returned as an AppInfo.
 */
public class AppSelector extends BaseActivity implements AppLoader.AppsListener {
    public AppSelectorBinding binding;
    public AppAdapter adapter;
    public AppLoader loader;

    @Override
    public BannerAds getBannerAds() {
        // Null until onCreate has inflated the binding.
        return binding == null ? null : binding.bannerAds;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AppSelectorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adapter = new AppAdapter(this);
        adapter.setOnAppClickListener((v, item) -> {
            // writeTo fills the given intent, which becomes the result for the caller.
            setResult(RESULT_OK, item.writeTo(new Intent()));
            finish();
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        binding.btnClose.setOnClickListener(v -> finish());
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every edit, including edits made while the apps are still loading.
                adapter.filter(s.toString());
            }
        });

        binding.progressBar.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyContent.setVisibility(View.GONE);
        loader = new AppLoader(this, this);
        loader.execute();
    }

    @Override
    public void onAppsLoaded(List<AppInfo> apps) {
        binding.progressBar.setVisibility(View.GONE);
        adapter.setApps(apps);
        // Reapplies whatever was typed during loading; a null text counts as an empty query.
        adapter.filter(binding.etSearch.getText() == null ? "" : binding.etSearch.getText().toString());
        // Emptiness is judged on the full list, not the filtered one, so a search with no matches
        // keeps the list view shown.
        binding.recyclerView.setVisibility(apps.isEmpty() ? View.GONE : View.VISIBLE);
        binding.emptyContent.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        // Assumes onCreate created the loader; it is cancelled before the screen is torn down.
        loader.cancel(true);
        super.onDestroy();
    }
}
