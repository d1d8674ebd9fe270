/*
 * Backs a RecyclerView of app entries and lets the user search them by name. allApps keeps the
 * full list given to setApps, and visibleApps is the sorted subset actually shown. filter rebuilds
 * visibleApps from allApps and stores the query, which binding then uses to color the matching
 * part of each name. Taps and long presses are handed to the optional listeners together with the
 * row's AppInfo.
 */
package com.ralroza.alarmclock.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.model.AppInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.binding.AppItemBinding;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
  /**
   * Raw list whose elements are read back as AppInfo by the casts in filter.
   */
  public final List allApps = new ArrayList<AppInfo>();
  public final SortedList<AppInfo> visibleApps;
  public final Context context;
  public OnAppClickListener clickListener;
  public OnAppLongClickListener longClickListener;
  public String query;

  public AppAdapter(Context context) {
    this.context = context;
    // Changes are forwarded to RecyclerView notifications. Identity is the package name, so an
    // entry for the same package counts as the same row; contents are compared with equals.
    visibleApps = new SortedList<>(AppInfo.class, new SortedList.Callback<AppInfo>() {
      @Override
      public int compare(AppInfo a, AppInfo b) {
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
      public boolean areContentsTheSame(AppInfo oldItem, AppInfo newItem) {
        return oldItem.equals(newItem);
      }

      @Override
      public boolean areItemsTheSame(AppInfo item1, AppInfo item2) {
        return item1.getPackageName().equals(item2.getPackageName());
      }
    });
  }

  /**
   * An empty or null query shows every app. Any other query keeps names that contain it, ignoring
   * case, so "cal" matches "Calendar". The clear and re-adds run in one batch, so the view gets
   * one coalesced update.
   */
  public void filter(String query) {
    this.query = query;
    visibleApps.beginBatchedUpdates();
    visibleApps.clear();
    if (TextUtils.isEmpty(query)) {
      visibleApps.addAll(allApps);
    } else {
      for (Iterator it = allApps.iterator(); it.hasNext(); ) {
        AppInfo info = (AppInfo) it.next();
        if (info.getName().toLowerCase().contains(query.toLowerCase())) {
          visibleApps.add(info);
        }
      }
    }
    visibleApps.endBatchedUpdates();
  }

  /**
   * Colors only the last occurrence, found by comparing lowercased copies, in the accent color.
   * Empty text yields an empty spannable, and an empty query leaves the name plain.
   */
  private Spannable highlightMatch(CharSequence text) {
    if (TextUtils.isEmpty(text)) {
      return new SpannableString("");
    }
    Spannable span = new SpannableString(text);
    if (!TextUtils.isEmpty(this.query)) {
      String input = text.toString().toLowerCase();
      int start = input.lastIndexOf(this.query.toLowerCase());
      if (start != -1) {
        int end = start + this.query.length();
        int accentColor = ContextCompat.getColor(context, R.color.colorAccent);
        span.setSpan(new ForegroundColorSpan(accentColor), start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    return span;
  }

  @NonNull
  @Override
  public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(context);
    return new AppViewHolder(AppItemBinding.inflate(inflater, parent, false));
  }

  public void bindAppViewHolder(AppViewHolder holder, int position) {
    final AppInfo info = visibleApps.get(position);
    holder.binding.tvAppName.setText(highlightMatch(info.getName()));
    // Loading the icon into the image view is left to AppInfo.
    info.loadIcon(holder.binding.ivAppLogo);
    // Listeners are set again on every bind, so a recycled view reports the app it currently
    // shows.
    holder.itemView.setOnClickListener(v -> {
      if (clickListener != null) {
        clickListener.onItemClick(v, info);
      }
    });
    holder.itemView.setOnLongClickListener(v ->
        longClickListener != null && longClickListener.onItemLongClick(v, info));
  }

  @Override
  public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
    bindAppViewHolder(holder, position);
  }

  @Override
  public int getItemCount() {
    return visibleApps.size();
  }

  /**
   * Replaces both lists, with the visible one changed in a single batch; any stored query is not
   * reapplied.
   */
  public void setApps(List apps) {
    visibleApps.beginBatchedUpdates();
    visibleApps.clear();
    visibleApps.addAll(apps);
    visibleApps.endBatchedUpdates();
    allApps.clear();
    allApps.addAll(apps);
  }

  public void setOnAppClickListener(OnAppClickListener listener) {
    clickListener = listener;
  }

  public void setOnAppLongClickListener(OnAppLongClickListener listener) {
    this.longClickListener = listener;
  }

  public interface OnAppClickListener {
    void onItemClick(View v, AppInfo item);
  }

  public interface OnAppLongClickListener {
    boolean onItemLongClick(View v, AppInfo item);
  }

  public static class AppViewHolder extends RecyclerView.ViewHolder {
    public AppItemBinding binding;

    public AppViewHolder(AppItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
