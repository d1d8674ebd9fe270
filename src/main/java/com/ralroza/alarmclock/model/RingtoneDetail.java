package com.ralroza.alarmclock.model;

import android.content.Intent;

import java.util.Objects;

/**
 * One sound row of the media store: its id, its title and its content URI (the queried table's
 * URI followed by "/" and the id, as RingtoneLoader builds it). writeTo/fromIntent carry it from
 * the ringtone picker back to the alarm editor.
 */
public class RingtoneDetail {
    public final long id;
    public final String name;
    public final String path;

    public RingtoneDetail(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public static RingtoneDetail fromIntent(Intent intent) {
        String path = intent.getStringExtra("extra_ringtone_path");
        return path == null ? null : new RingtoneDetail(intent.getLongExtra("extra_ringtone_id", -1),
                intent.getStringExtra("extra_ringtone_name"), path);
    }

    public Intent writeTo(Intent intent) {
        return intent.putExtra("extra_ringtone_id", id)
                .putExtra("extra_ringtone_name", name)
                .putExtra("extra_ringtone_path", path);
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RingtoneDetail)) return false;
        RingtoneDetail other = (RingtoneDetail) o;
        return id == other.id && Objects.equals(name, other.name) && Objects.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, path);
    }
}
