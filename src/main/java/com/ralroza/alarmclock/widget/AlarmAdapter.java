/*
 * Feeds a RecyclerView with alarm rows and an ad row, and supports search filtering, match
 * highlighting and multi-selection. allAlarms holds every alarm the adapter was given.
 * visibleAlarms is the sorted, possibly filtered subset that adapter positions index into.
 * setAlarms, addOrUpdateAlarm and removeAlarm keep both lists in step by matching alarm ids.
 * filter rebuilds visibleAlarms from allAlarms using the text chosen by searchMode, and binding
 * highlights the query in that same text. The ad row is a special Alarm that addAdItem inserts
 * once the ad manager has a loaded ad; selection, counting and view types each skip it or treat it
 * separately.
 */
package com.ralroza.alarmclock.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.model.Alarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import adsmanager.NativeAdManager;

import app.alarm.AlarmFormatter;

import billing.BillingHelper;

import app.binding.AdsItemBinding;
import app.binding.AlarmItemBinding;

public class AlarmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final Context context;
  /**
   * Rows actually shown, kept in Alarm.compareTo order; every position-based method (getAlarm,
   * indexOfAlarm, getItemId) reads from this list.
   */
  public final SortedList<Alarm> visibleAlarms;
  /**
   * Master copy used to rebuild visibleAlarms on filter or resetFilter; addAdItem only touches
   * visibleAlarms, so the ad row is not added here.
   */
  public final ArrayList<Alarm> allAlarms = new ArrayList<>();
  /**
   * Membership is tested by id through indexInSelected, so a replaced Alarm instance with the same
   * id still counts as selected.
   */
  public final ArrayList<Alarm> selectedAlarms = new ArrayList<>();
  public final NativeAdManager adsHelper;
  public OnAlarmClickListener clickListener;
  public OnAlarmLongClickListener longClickListener;
  /**
   * Holds one of the radio ids rb_label, rb_time or rb_repeat; it picks both the text that filter
   * matches against and the bound field that gets highlighted.
   */
  public int searchMode = R.id.rb_label;
  public String searchQuery;
  public TextAppearanceSpan highlightSpan;
  public boolean selectionMode;
  /**
   * The current ad placeholder, or null before one is first created; its row is found by id
   * through indexOfAlarm.
   */
  public Alarm adItem;

  public AlarmAdapter(Context context) {
    this.context = context;
    // The callback forwards every SortedList change to the matching RecyclerView notification;
    // changes made between beginBatchedUpdates and endBatchedUpdates are coalesced before being
    // dispatched.
    visibleAlarms = new SortedList<>(Alarm.class, new SortedList.Callback<Alarm>() {
      @Override
      public int compare(Alarm a, Alarm b) {
        return a.compareTo(b);
      }

      @Override
      public void onInserted(int position, int count) {
        notifyItemRangeInserted(position, count);
      }

      @Override
      public void onRemoved(int position, int count) {
        notifyItemRangeRemoved(position, count);
      }

      @Override
      public void onMoved(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
      }

      @Override
      public void onChanged(int position, int count) {
        notifyItemRangeChanged(position, count);
      }

      @Override
      public boolean areContentsTheSame(Alarm oldItem, Alarm newItem) {
        return oldItem.equals(newItem);
      }

      // Row identity is the alarm id, so updateItemAt with an alarm of the same id rebinds that
      // row; areContentsTheSame uses equals to decide whether the rebind is needed.
      @Override
      public boolean areItemsTheSame(Alarm item1, Alarm item2) {
        return item1.getId() == item2.getId();
      }
    });
    // When an ad finishes loading the placeholder row is inserted; setAlarms, addOrUpdateAlarm and
    // resetFilter also insert it when hasLoadedAd is already true.
    adsHelper = new NativeAdManager(context, new NativeAdManager.NativeAdListener() {
      @Override
      public void onAdLoaded(NativeAdManager adManager) {
        addAdItem();
      }
    });
  }

  /**
   * Each selected alarm is removed from both lists inside one batch, so the RecyclerView gets one
   * coalesced set of removal notifications.
   */
  public void removeSelectedAlarms() {
    visibleAlarms.beginBatchedUpdates();
    for (Alarm alarm : selectedAlarms) {
      removeAlarm(alarm);
    }
    visibleAlarms.endBatchedUpdates();
  }

  /**
   * Selection mode changes the switch, more button and checkbox on every row, hence the full
   * rebind.
   */
  public void setSelectionMode(boolean select) {
    selectionMode = select;
    notifyDataSetChanged();
  }

  /**
   * The clear and re-add run in one batch; the ad row is re-inserted because clear removed it, and
   * the current searchQuery is not reapplied.
   */
  public void setAlarms(List<Alarm> alarms) {
    visibleAlarms.beginBatchedUpdates();
    visibleAlarms.clear();
    visibleAlarms.addAll(alarms);
    if (adsHelper.hasLoadedAd()) {
      addAdItem();
    }
    visibleAlarms.endBatchedUpdates();
    allAlarms.clear();
    allAlarms.addAll(alarms);
  }

  public void setOnAlarmClickListener(OnAlarmClickListener listener) {
    clickListener = listener;
  }

  public void setOnAlarmLongClickListener(OnAlarmLongClickListener listener) {
    longClickListener = listener;
  }

  /**
   * With update false only the mode is stored, and the visible rows stay as they are until the
   * next filter call.
   */
  public void setSearchMode(int searchMode, boolean update) {
    this.searchMode = searchMode;
    if (update) {
      filter(searchQuery);
    }
  }

  /**
   * Selects every visible row that is not the ad, or clears the selection when select is false;
   * alarms hidden by the current filter are not selected.
   */
  public void selectAll(boolean select) {
    selectedAlarms.clear();
    if (select) {
      for (int i = 0; i < getItemCount(); i++) {
        Alarm alarm = getAlarm(i);
        if (!alarm.isAdItem()) {
          selectedAlarms.add(alarm);
        }
      }
    }
    notifyDataSetChanged();
  }

  /**
   * Linear search by id; returns -1 when the alarm is not selected.
   */
  public final int indexInSelected(Alarm alarm) {
    for (int i = 0; i < selectedAlarms.size(); i++) {
      if (selectedAlarms.get(i).getId() == alarm.getId()) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Adds the alarm when it is absent and removes it when present, then rebinds only its row so the
   * checkbox state updates.
   */
  public void toggleSelection(Alarm alarm) {
    int index = indexInSelected(alarm);
    if (index != -1) {
      selectedAlarms.remove(index);
    } else {
      selectedAlarms.add(alarm);
    }
    notifyItemChanged(indexOfAlarm(alarm));
  }

  /**
   * If not everything is selected this selects all visible alarms; otherwise it clears the
   * selection.
   */
  public void toggleSelectAll() {
    selectAll(!isAllSelected());
  }

  /**
   * Null is ignored. An unknown id is inserted at its sorted position and may bring in the ad row.
   * A known id replaces the visible entry through updateItemAt, which also moves it if its sort
   * position changed. In allAlarms the entry is replaced at the same index, so the master order is
   * kept.
   */
  public void addOrUpdateAlarm(Alarm alarm) {
    if (alarm != null) {
      int index = indexOfAlarm(alarm);
      if (index == -1) {
        visibleAlarms.add(alarm);
        if (adsHelper.hasLoadedAd()) {
          addAdItem();
        }
      } else {
        visibleAlarms.updateItemAt(index, alarm);
      }
      index = indexInAllAlarms(alarm);
      if (index == -1) {
        allAlarms.add(alarm);
      } else {
        allAlarms.remove(index);
        allAlarms.add(index, alarm);
      }
    }
  }

  @Override
  public int getItemCount() {
    return visibleAlarms.size();
  }

  @Override
  public long getItemId(int position) {
    // The alarm id serves as the row id.
    return getAlarm(position).getId();
  }

  // 2 = ad item, 1 = regular alarm
  @Override
  public int getItemViewType(int position) {
    return getAlarm(position).isAdItem() ? 2 : 1;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // onCreateViewHolder makes an AdViewHolder for view type 2, so any holder that is not an
    // AlarmViewHolder is bound as an ad.
    if (holder instanceof AlarmViewHolder) {
      bindAlarmViewHolder((AlarmViewHolder) holder, position);
    } else {
      bindAdViewHolder((AdViewHolder) holder);
    }
  }

  public final void bindAdViewHolder(AdViewHolder holder) {
    // The ad manager fills the card using the item_ads_alarm layout.
    adsHelper.populateAdView(holder.binding.contentCard, R.layout.item_ads_alarm);
  }

  public final void bindAlarmViewHolder(AlarmViewHolder holder, int position) {
    Alarm alarm = getAlarm(position);
    int hour = alarm.getHour();
    boolean is24H = DateFormat.is24HourFormat(context);
    if (is24H) {
      holder.binding.alarmAmPm.setVisibility(View.GONE);
    } else {
      // Converts 0..23 to a 12-hour clock: 0 becomes 12 with the sun icon; 13..23 drop by 12 with
      // the moon icon, so 15 becomes 3; 1..11 keep the sun; 12 stays 12 but gets the moon.
      boolean isAm;
      if (hour == 0) {
        isAm = true;
        hour = 12;
      } else if (hour > 12) {
        hour = hour - 12;
        isAm = false;
      } else {
        isAm = hour != 12;
      }

      holder.binding.alarmAmPm.setVisibility(View.VISIBLE);
      holder.binding.alarmAmPm.setImageResource(isAm ? R.drawable.ic_sun : R.drawable.ic_moon);
    }

    // Two-digit padding gives text such as 07:05; the highlight applies only when time is the
    // active search mode.
    CharSequence title = String.format(Locale.getDefault(), "%1$02d:%2$02d", hour, alarm.getMinute());
    holder.binding.alarmHourMinute.setText(
        searchMode == R.id.rb_time ? highlightMatch(title) : title);

    title = AlarmFormatter.formatRepeatDays(context, alarm.getRepeatDays());
    holder.binding.alarmRepeat.setText(searchMode == R.id.rb_repeat ? highlightMatch(title) : title);

    CharSequence desc;
    long snoozeTime = alarm.getSnoozeTime();
    if (snoozeTime > 0) {
      String snoozeTimeString = AlarmFormatter.formatTimestamp(context, snoozeTime);
      desc = context.getString(R.string.snooze_at, snoozeTimeString);
    } else {
      long alarmTime = alarm.getAlarmTime();
      long nowTime = Calendar.getInstance().getTimeInMillis();
      desc = DateUtils.getRelativeTimeSpanString(alarmTime, nowTime, DateUtils.MINUTE_IN_MILLIS);
    }
    String alarmLabel = alarm.getLabel();
    if (TextUtils.isEmpty(alarmLabel)) {
      holder.binding.alarmRelativeTime.setText(desc);
    } else {
      desc = desc + " - " + alarmLabel;
      holder.binding.alarmRelativeTime.setText(
          searchMode == R.id.rb_label ? highlightMatch(desc) : desc);
    }

    // getAlarmDescription builds the same snooze or relative-time text plus the label, and this
    // call sets the text the row ends up showing.
    desc = getAlarmDescription(alarm);
    holder.binding.alarmRelativeTime.setText(searchMode == R.id.rb_label ? highlightMatch(desc) : desc);

    // Inactive alarms are dimmed to 30 percent opacity across the row's texts, icon and button.
    float alpha = alarm.isActive() ? 1.0f : 0.3f;
    holder.binding.alarmHourMinute.setAlpha(alpha);
    holder.binding.alarmRepeat.setAlpha(alpha);
    holder.binding.alarmAmPm.setAlpha(alpha);
    holder.binding.alarmRelativeTime.setAlpha(alpha);
    holder.binding.btnMore.setAlpha(alpha);

    holder.binding.cardItem.setOnClickListener(view -> {
      if (clickListener != null) {
        clickListener.onItemClick(view, alarm);
      }
    });
    holder.binding.cardItem.setOnLongClickListener(view ->
        longClickListener != null && longClickListener.onItemLongClick(view, alarm));
    // The listener is detached before setChecked, so restoring a recycled row's switch state does
    // not fire onToggle.
    holder.binding.alarmSwitch.setOnCheckedChangeListener(null);
    holder.binding.alarmSwitch.setChecked(alarm.isActive());

    // In selection mode the switch and more button stop taking clicks and focus, which leaves the
    // card and the checkbox as targets; both go to onItemClick.
    holder.binding.alarmSwitch.setClickable(!selectionMode);
    holder.binding.btnMore.setClickable(!selectionMode);
    holder.binding.alarmSwitch.setFocusable(!selectionMode);
    holder.binding.btnMore.setFocusable(!selectionMode);
    if (selectionMode) {
      holder.binding.checkBox.setVisibility(View.VISIBLE);
      holder.binding.checkBox.setSelected(indexInSelected(alarm) != -1);
      holder.binding.checkBox.setOnClickListener(view -> {
        if (clickListener != null) {
          clickListener.onItemClick(view, alarm);
        }
      });
    } else {
      // Outside selection mode the switch and more button get new listeners bound to this row's
      // alarm, replacing any left from the view's previous binding.
      holder.binding.alarmSwitch.setOnCheckedChangeListener((view, isChecked) -> {
        if (clickListener != null) {
          clickListener.onToggle(view, alarm);
        }
      });
      holder.binding.btnMore.setOnClickListener(view -> {
        if (clickListener != null) {
          clickListener.onActionClick(view, alarm);
        }
      });
      holder.binding.checkBox.setVisibility(View.GONE);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(context);
    return viewType == 2
        ? new AdViewHolder(AdsItemBinding.inflate(inflater, parent, false))
        : new AlarmViewHolder(AlarmItemBinding.inflate(inflater, parent, false));
  }

  public ArrayList<Alarm> getSelectedAlarms() {
    return selectedAlarms;
  }

  /**
   * Matching ignores case by comparing uppercased copies, and only the last occurrence is
   * highlighted: for query "ok" in "Book look" the span covers the "ok" of "look". Empty text
   * yields an empty spannable, and an empty query leaves the text plain.
   */
  public final Spannable highlightMatch(CharSequence text) {
    if (TextUtils.isEmpty(text)) {
      return new SpannableString("");
    }
    Spannable span = new SpannableString(text);
    if (!TextUtils.isEmpty(searchQuery)) {
      String input = text.toString().toUpperCase();
      int start = input.lastIndexOf(searchQuery.toUpperCase());
      if (start != -1) {
        int end = start + searchQuery.length();
        span.setSpan(getHighlightSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    return span;
  }

  /**
   * Applies the same 12-hour conversion as binding but has no am/pm marker, so time search matches
   * the digits shown: 13:30 gives "01:30" and 0:15 gives "12:15".
   */
  public final String formatTime(Alarm alarm) {
    int hour = alarm.getHour();
    if (!DateFormat.is24HourFormat(context)) {
      if (hour > 12) {
        hour = hour - 12;
      } else if (hour == 0) {
        hour = hour + 12;
      }
    }
    return String.format(Locale.getDefault(), "%1$02d:%2$02d", hour, alarm.getMinute());
  }

  /**
   * The ad row is subtracted from the visible count when present; with 4 visible rows including
   * the ad, 3 selected alarms counts as all selected.
   */
  public boolean isAllSelected() {
    int alarmsSize = visibleAlarms.size();
    if (adItem != null) {
      if (indexOfAlarm(adItem) != -1) {
        alarmsSize = alarmsSize - 1;
      }
    }
    return selectedAlarms.size() >= alarmsSize;
  }

  /**
   * Returns true for an empty list or for one that holds only ad rows.
   */
  public boolean hasNoAlarms() {
    if (visibleAlarms.size() == 0) {
      return true;
    }

    for (int i = 0; i < getItemCount(); i++) {
      Alarm alarm = visibleAlarms.get(i);
      if (!alarm.isAdItem()) {
        return false;
      }
    }
    return true;
  }

  public void reloadAds() {
    // A successful load reaches the listener set in the constructor, which inserts the ad row.
    adsHelper.loadAd();
  }

  public Alarm getAlarm(int index) {
    return visibleAlarms.get(index);
  }

  /**
   * Matches by id, so a different Alarm instance with the same id is found; returns -1 when the
   * alarm is not visible.
   */
  public int indexOfAlarm(Alarm alarm) {
    for (int i = 0; i < getItemCount(); i++) {
      if (getAlarm(i).getId() == alarm.getId()) {
        return i;
      }
    }
    return -1;
  }

  public int indexInAllAlarms(Alarm alarm) {
    for (int i = 0; i < allAlarms.size(); i++) {
      if (allAlarms.get(i).getId() == alarm.getId()) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Clears the query and shows every alarm again, then re-adds the ad row if an ad is loaded.
   */
  public void resetFilter() {
    searchQuery = null;
    visibleAlarms.clear();
    visibleAlarms.addAll(allAlarms);
    if (adsHelper.hasLoadedAd()) {
      addAdItem();
    }
  }

  /**
   * Removes the alarm by id from both lists; each removal does nothing where the alarm is absent.
   */
  public void removeAlarm(Alarm alarm) {
    int index = indexOfAlarm(alarm);
    if (index != -1) {
      visibleAlarms.removeItemAt(index);
    }
    index = indexInAllAlarms(alarm);
    if (index != -1) {
      allAlarms.remove(index);
    }
  }

  // Inserts one ad placeholder item into a non-empty list for non-premium users
  public final void addAdItem() {
    if (!BillingHelper.isPremium(context) && visibleAlarms.size() > 0) {
      // A new placeholder is created only when none is in the list, so the repeated calls from the
      // load callback, setAlarms, addOrUpdateAlarm and resetFilter do not stack ad rows.
      if (adItem == null || indexOfAlarm(adItem) == -1) {
        adItem = Alarm.createAdItem();
        visibleAlarms.add(adItem);
      }
    }
  }

  /**
   * Walks backwards so removing a row does not shift rows not yet checked. adItem stays set,
   * so a later addAdItem creates a new ad row.
   */
  public void destroyAds() {
    for (int i = getItemCount() - 1; i >= 0; i--) {
      if (getAlarm(i).isAdItem()) {
        visibleAlarms.removeItemAt(i);
      }
    }
    if (adsHelper != null) {
      adsHelper.destroy();
    }
  }

  /**
   * Rebuilds visibleAlarms from allAlarms in one batch. Each mode does a case-insensitive
   * substring test against the text it displays: formatTime for time, getAlarmDescription for
   * label, formatRepeatDays for repeat. An empty or null query leaves the list empty, and no ad
   * row is added here.
   */
  public void filter(String query) {
    this.searchQuery = query;
    visibleAlarms.beginBatchedUpdates();
    visibleAlarms.clear();
    if (!TextUtils.isEmpty(query)) {
      for (Alarm alarm : this.allAlarms) {
        String input;
        switch (searchMode) {
          case R.id.rb_time:
            input = formatTime(alarm);
            if (input.toUpperCase().contains(query.toUpperCase())) {
              visibleAlarms.add(alarm);
            }
            break;
          case R.id.rb_label:
            input = getAlarmDescription(alarm).toString();
            if (input.toUpperCase().contains(query.toUpperCase())) {
              visibleAlarms.add(alarm);
            }
            break;
          case R.id.rb_repeat:
            input = AlarmFormatter.formatRepeatDays(context, alarm.getRepeatDays());
            if (input.toUpperCase().contains(query.toUpperCase())) {
              visibleAlarms.add(alarm);
            }
            break;
        }
      }
    }
    visibleAlarms.endBatchedUpdates();
  }

  /**
   * Built once and reused; the ColorStateList has a single empty state set, which matches every
   * view state, so the bold accent color always applies.
   */
  public final TextAppearanceSpan getHighlightSpan() {
    if (highlightSpan == null) {
      int[][] states = new int[][] {new int[0]};
      int[] colors = new int[] {ContextCompat.getColor(context, R.color.colorAccent)};
      ColorStateList stateList = new ColorStateList(states, colors);
      highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, stateList, null);
    }
    return highlightSpan;
  }

  /**
   * A snoozed alarm (snoozeTime above zero) shows its formatted snooze moment; otherwise the text
   * is a span relative to now with minute resolution, such as "in 2 hours". A non-empty label is
   * appended after " - ", giving for example "in 2 hours - Work".
   */
  public final CharSequence getAlarmDescription(Alarm alarm) {
    CharSequence desc;
    long snoozeTime = alarm.getSnoozeTime();
    if (snoozeTime > 0) {
      String snoozeTimeString = AlarmFormatter.formatTimestamp(context, snoozeTime);
      desc = context.getString(R.string.snooze_at, snoozeTimeString);
    } else {
      long alarmTime = alarm.getAlarmTime();
      long nowTime = Calendar.getInstance().getTimeInMillis();
      desc = DateUtils.getRelativeTimeSpanString(alarmTime, nowTime, DateUtils.MINUTE_IN_MILLIS);
    }
    String alarmLabel = alarm.getLabel();
    if (TextUtils.isEmpty(alarmLabel)) {
      return desc;
    }
    return desc + " - " + alarmLabel;
  }

  /**
   * onItemClick is fired by the card and the selection checkbox, onToggle by the switch, and
   * onActionClick by the more button.
   */
  public interface OnAlarmClickListener {
    void onItemClick(View v, Alarm item);

    void onToggle(View v, Alarm item);

    void onActionClick(View v, Alarm item);
  }

  /**
   * The returned value becomes the long-click result; with no listener set the press is not
   * consumed.
   */
  public interface OnAlarmLongClickListener {
    boolean onItemLongClick(View v, Alarm item);
  }

  public static class AlarmViewHolder extends RecyclerView.ViewHolder {
    public AlarmItemBinding binding;

    public AlarmViewHolder(AlarmItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public static class AdViewHolder extends RecyclerView.ViewHolder {
    public AdsItemBinding binding;

    public AdViewHolder(AdsItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
