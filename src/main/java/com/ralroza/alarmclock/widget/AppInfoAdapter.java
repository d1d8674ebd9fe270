/*
 * Shows apps in a RecyclerView, held in a SortedList kept in case-insensitive name order.
 * setAppInfos replaces the whole contents in one batch, and the SortedList callback turns each
 * insertion, removal, move and change into the matching adapter notification. Each row shows the
 * app's name and icon, and its click handlers pass the row's AppInfo to whichever listeners are
 * set when the click happens.
 */
package com.ralroza.alarmclock.widget;

import android.support.annotation.NonNull;
import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.model.AppInfo;

import java.util.List;

/**
 * Provide AppInfo adapter
 */

public class AppInfoAdapter extends RecyclerView.Adapter {
    private SortedList<AppInfo> appInfos;
    private AppInfoClickListener clickListener;
    private AppInfoLongClickListener longClickListener;

    public AppInfoAdapter() {
        this.appInfos = new SortedList<>(AppInfo.class, new SortedList.Callback<AppInfo>() {
            @Override
            public int compare(AppInfo appInfo1, AppInfo appInfo2) {
                // Sorts by name ignoring case; for example, "alpha" sorts before "Beta".
                return appInfo1.getAppName().compareToIgnoreCase(appInfo2.getAppName());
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
                // Identity is the package name; SortedList uses it with compare to match an added
                // item to an existing one, and areContentsTheSame then decides whether that row is
                // redrawn.
                return item1.getPackageName().equals(item2.getPackageName());
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only AppInfoViewHolder instances.
        bindAppInfo((AppInfoViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createAppInfoViewHolder(parent, viewType);
    }

    /**
     * Set app info click listener
     *
     * @param listener new click listener
     */
    public void setClickListener(AppInfoClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Set app info long click listener
     *
     * @param listener new long click listener
     */
    public void setLongClickListener(AppInfoLongClickListener listener) {
        this.longClickListener = listener;
    }

    @NonNull
    public AppInfoViewHolder createAppInfoViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppInfoViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_app, parent, false));
    }

    public void bindAppInfo(@NonNull AppInfoViewHolder holder, int position) {
        // The AppInfo is captured once per bind, so the handlers below report the item shown when
        // the row was bound, not a position looked up at click time.
        final AppInfo appInfo = appInfos.get(position);
        holder.tvAppName.setText(appInfo.getAppName());
        appInfo.loadIcon(holder.ivAppLogo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reading the field at click time lets a listener be set or cleared after rows are
                // bound.
                if (clickListener != null)
                    clickListener.onItemClick(view, appInfo);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // With no long-click listener this returns false, leaving the long press
                // unconsumed.
                return longClickListener != null && longClickListener.onItemLongClick(view, appInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return appInfos.size();
    }

    /**
     * Set list of app info to show
     *
     * @param list list of app infos
     */
    public void setAppInfos(List<AppInfo> list) {
        // Between begin and end the SortedList holds back callbacks and merges consecutive ones of
        // the same kind; endBatchedUpdates must follow, or the last pending notification is never
        // sent.
        appInfos.beginBatchedUpdates();
        appInfos.clear();
        appInfos.addAll(list);
        appInfos.endBatchedUpdates();
    }

    public interface AppInfoClickListener {
        void onItemClick(View view, AppInfo appInfo);
    }

    public interface AppInfoLongClickListener {
        boolean onItemLongClick(View view, AppInfo appInfo);
    }

    /**
     * Holder for one row; ButterKnife fills its two annotated fields from the row view in the
     * constructor.
     */
    class AppInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_app_logo)
        ImageView ivAppLogo;
        @BindView(R.id.tv_app_name)
        TextView tvAppName;

        AppInfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
