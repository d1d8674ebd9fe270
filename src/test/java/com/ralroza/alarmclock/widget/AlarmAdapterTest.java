/*
 * Exercises AlarmAdapter's search filter and selection on two alarms: morning at 07:30 labelled
 * Work on mask 0x1F, and evening at 15:07 labelled Gym on mask 0x60. setSearchMode picks which
 * field a query matches, filter narrows the visible rows, and resetFilter restores the full list.
 * Selection follows alarm ids, and select-all acts only on the rows the filter shows.
 */
package com.ralroza.alarmclock.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.model.Alarm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The list's search filter and selection rules.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmAdapterTest {
    private AlarmAdapter adapter;
    private Alarm morning;
    private Alarm evening;

    private static Alarm alarm(int id, int hour, int minute, int repeatDays, String label) {
        Alarm alarm = new Alarm();
        alarm.setId(id);
        alarm.setHour(hour);
        alarm.setMinute(minute);
        alarm.setRepeatDays(repeatDays);
        alarm.setLabel(label);
        return alarm;
    }

    @Before
    public void setUp() {
        // Built with the application context alone, with no RecyclerView attached.
        adapter = new AlarmAdapter(RuntimeEnvironment.getApplication());
        morning = alarm(1, 7, 30, 0x1F, "Work");
        evening = alarm(2, 15, 7, 0x60, "Gym");
        adapter.setAlarms(Arrays.asList(morning, evening));
    }

    @Test
    public void filterMatchesTheChosenModeCaseInsensitively() {
        // 12-hour mode: 15:07 is shown and searched as 03:07.
        adapter.setSearchMode(R.id.rb_time, false);
        // "03:0" matches 03:07 but not 07:30.
        adapter.filter("03:0");
        assertEquals(1, adapter.getItemCount());
        assertEquals(evening.getId(), adapter.getAlarm(0).getId());
        // "15" matches neither 03:07 nor 07:30, because in this mode the 24-hour form is not
        // searched.
        adapter.filter("15");
        assertEquals(0, adapter.getItemCount());

        adapter.setSearchMode(R.id.rb_label, true);
        adapter.filter("wOrK");
        assertEquals(morning.getId(), adapter.getAlarm(0).getId());

        adapter.setSearchMode(R.id.rb_repeat, true);
        // "weekend" matches the text for evening's 0x60 mask.
        adapter.filter("weekend");
        assertEquals(evening.getId(), adapter.getAlarm(0).getId());

        // An empty query shows nothing until the search closes.
        adapter.filter("");
        assertEquals(0, adapter.getItemCount());
        adapter.resetFilter();
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void selectionFollowsIdsAndVisibleRows() {
        // A different object with id 1 still selects the morning alarm.
        adapter.toggleSelection(alarm(1, 8, 0, 0, "updated copy"));
        assertEquals(1, adapter.getSelectedAlarms().size());
        // Toggling the original object then deselects it, so selection goes by id and not by
        // object.
        adapter.toggleSelection(morning);
        assertTrue(adapter.getSelectedAlarms().isEmpty());

        // Select all takes only the rows that the filter shows.
        adapter.setSearchMode(R.id.rb_label, false);
        adapter.filter("gym");
        adapter.toggleSelectAll();
        assertEquals(1, adapter.getSelectedAlarms().size());
        // isAllSelected is judged against the filtered rows, so one selection out of one visible
        // row counts as all.
        assertTrue(adapter.isAllSelected());
        adapter.toggleSelectAll();
        assertTrue(adapter.getSelectedAlarms().isEmpty());

        adapter.resetFilter();
        adapter.selectAll(true);
        // Removal changes the stored list itself: after resetFilter there are still no rows.
        adapter.removeSelectedAlarms();
        assertEquals(0, adapter.getItemCount());
        assertTrue(adapter.hasNoAlarms());
        adapter.resetFilter();
        assertEquals(0, adapter.getItemCount());
    }
}
