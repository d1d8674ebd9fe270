/*
 * Loads sounds of the requested type with RingtoneLoader, keeps the full result in ringtones, and
 * shows a filtered copy through showRingtones. showRingtones runs once the load is done and after
 * each search edit. After loading, the adapter checks the row matching the incoming URI; it also
 * handles selection and playback at the given volume. OK returns the checked sound, and onDestroy
 * cancels the loader and stops playback.
 */
package com.ralroza.alarmclock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.ads.BannerAds;
import com.ralroza.alarmclock.model.RingtoneDetail;
import com.ralroza.alarmclock.widget.RingtoneAdapter;

import java.util.ArrayList;
import java.util.List;

import app.alarm.RingtoneLoader;
import app.binding.RingtonePickerActivityBinding;

/**
 * Lists the media store's alarm tones, ringtones or music (extra_picker_type 0, 1, 2), with the
 * sound at extra_selected_uri checked. A tapped row plays at extra_volume percent; OK returns the
 * checked RingtoneDetail.
 */
public class RingtonePicker extends BaseActivity implements RingtoneLoader.RingtonesListener {
    public static final String EXTRA_PICKER_TYPE = "extra_picker_type";
    public static final String EXTRA_SELECTED_URI = "extra_selected_uri";
    public static final String EXTRA_VOLUME = "extra_volume";

    public RingtonePickerActivityBinding binding;
    public RingtoneAdapter adapter;
    public RingtoneLoader loader;
    /**
     * The full, unfiltered list; each filter pass starts from it, so clearing the search brings
     * rows back.
     */
    public final List<RingtoneDetail> ringtones = new ArrayList<>();

    @Override
    public BannerAds getBannerAds() {
        return binding == null ? null : binding.bannerAds;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RingtonePickerActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // With no extra, or any value other than 1 or 2, the title is the alarm tone one.
        int type = getIntent().getIntExtra(EXTRA_PICKER_TYPE, 0);
        binding.toolbarTitle.setText(type == 1 ? R.string.ringtone : type == 2 ? R.string.music : R.string.alarm_tone);

        adapter = new RingtoneAdapter(this);
        // Full volume when the caller sends none.
        adapter.setVolume(getIntent().getIntExtra(EXTRA_VOLUME, 100));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        binding.btnClose.setOnClickListener(v -> finish());
        binding.btnOk.setOnClickListener(v -> {
            RingtoneDetail selected = adapter.getSelectedRingtone();
            // With nothing checked, no result is set, so the caller receives RESULT_CANCELED.
            if (selected != null) {
                setResult(RESULT_OK, selected.writeTo(new Intent()));
            }
            finish();
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showRingtones();
            }
        });

        binding.progressBar.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.emptyContent.setVisibility(View.GONE);
        loader = new RingtoneLoader(this, type, this);
        loader.execute();
    }

    @Override
    public void onRingtonesLoaded(List<RingtoneDetail> ringtones) {
        // The loaded rows are copied into this screen's own list.
        this.ringtones.clear();
        this.ringtones.addAll(ringtones);
        // Must come before showRingtones, which does nothing while the progress bar is visible.
        binding.progressBar.setVisibility(View.GONE);
        showRingtones();
        // Applied after the rows are set; a missing extra is passed on as null.
        adapter.selectRingtone(getIntent().getStringExtra(EXTRA_SELECTED_URI));
    }

    /**
     * Shows the loaded rows whose name holds the search text (ignoring case), or the empty view.
     */
    public void showRingtones() {
        // A visible progress bar means the load has not finished, so edits made before then wait
        // for onRingtonesLoaded.
        if (binding.progressBar.getVisibility() == View.VISIBLE) return;
        // Both sides are lower-cased in the default locale, so "bell" matches "Morning Bell"; an
        // empty query matches every named row.
        String query = binding.etSearch.getText() == null ? "" : binding.etSearch.getText().toString().toLowerCase();
        List<RingtoneDetail> shown = new ArrayList<>();
        for (RingtoneDetail ringtone : ringtones) {
            // Rows with a null name are never shown, even for an empty query.
            if (ringtone.getName() != null && ringtone.getName().toLowerCase().contains(query)) {
                shown.add(ringtone);
            }
        }
        adapter.setRingtones(shown);
        // Judged on the filtered rows, so a search with no match shows the empty view.
        binding.recyclerView.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
        binding.emptyContent.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        loader.cancel(true);
        // Stops a previewed sound from playing on after the screen closes.
        adapter.stopPlayback();
        super.onDestroy();
    }
}
