/*
 * Shows ringtones as a name-sorted list of radio buttons where tapping a row selects that ringtone
 * and previews it through an AlarmPlayer. A SortedList holds the items, and its callback turns
 * each insert, remove, move or change into the matching RecyclerView notification. The selected
 * ringtone is state shared by the row click listeners, selectRingtone and getSelectedRingtone.
 * selectRingtone only searches the items already loaded, so setRingtones must run first.
 * stopPlayback ends any preview still playing.
 */
package com.ralroza.alarmclock.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import app.alarm.AlarmPlayer;
import app.binding.RingtoneItemBinding;

import com.ralroza.alarmclock.model.RingtoneDetail;

import java.util.List;

public class RingtoneAdapter extends RecyclerView.Adapter {

    private SortedList<RingtoneDetail> ringtones;
    private RingtoneDetail selectedRingtone;
    private AlarmPlayer player;

    public RingtoneAdapter(Context context) {
        // The callback methods that SortedList calls report its position changes to this adapter,
        // so the list updates without notifyDataSetChanged.
        ringtones = new SortedList<>(RingtoneDetail.class, new SortedList.Callback<RingtoneDetail>() {
            @Override
            public int compare(RingtoneDetail o1, RingtoneDetail o2) {
                return compareNames(o1, o2);
            }

            @Override
            public void onChanged(int position, int count) {
                notifyItemRangeChanged(position, count);
            }

            @Override
            public boolean areContentsTheSame(RingtoneDetail oldItem, RingtoneDetail newItem) {
                return isSameContent(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(RingtoneDetail item1, RingtoneDetail item2) {
                return isSameItem(item1, item2);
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

            public int compareNames(RingtoneDetail o1, RingtoneDetail o2) {
                // Case-insensitive ordering, so "beep" sorts before "Chime" even though uppercase
                // letters come first in plain ordering.
                return o1.getName().compareToIgnoreCase(o2.getName());
            }

            public boolean isSameContent(RingtoneDetail oldItem, RingtoneDetail newItem) {
                return oldItem.equals(newItem);
            }

            public boolean isSameItem(RingtoneDetail item1, RingtoneDetail item2) {
                // Identity is the id alone, so two items with the same id but different fields
                // count as one item whose contents changed.
                return item1.getId() == item2.getId();
            }
        });
        player = new AlarmPlayer(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindRingtone((RingtoneViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void setRingtones(@NonNull List<RingtoneDetail> ringtones) {
        // Batching merges the clear and addAll notifications into combined callbacks. The whole
        // list is replaced, but selectedRingtone is not reset.
        this.ringtones.beginBatchedUpdates();
        this.ringtones.clear();
        this.ringtones.addAll(ringtones);
        this.ringtones.endBatchedUpdates();
    }

    @NonNull
    public RingtoneViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new RingtoneViewHolder(RingtoneItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void bindRingtone(@NonNull RingtoneViewHolder holder, int position) {
        final RingtoneDetail detail = ringtones.get(position);

        holder.rbRingtoneSelected.setText(detail.getName());
        // The checked state is set on every bind, because recycled rows would otherwise keep the
        // check from an earlier item.
        holder.rbRingtoneSelected.setChecked(selectedRingtone != null && selectedRingtone.getId() == detail.getId());

        // The listener captures this binding's item, and a recycled holder gets a new listener
        // when it is rebound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first selection there is no old row to clear, so only the tapped row is
                // redrawn.
                if (selectedRingtone == null) {
                    selectedRingtone = detail;
                    notifyItemChanged(ringtones.indexOf(detail));
                    player.play(selectedRingtone.getPath());
                } else if (selectedRingtone.getId() != detail.getId()) {
                    // Both indices are looked up before the selection moves. For example, if the
                    // selection is at row 2 and row 5 is tapped, both rows rebind, unchecking 2
                    // and checking 5.
                    int oldIndex = ringtones.indexOf(selectedRingtone);
                    int newIndex = ringtones.indexOf(detail);
                    selectedRingtone = detail;
                    notifyItemChanged(oldIndex);
                    notifyItemChanged(newIndex);
                    player.play(selectedRingtone.getPath());
                } else {
                    // Same ringtone tapped again: replay only if it is no longer playing
                    if (!player.isPlaying()) {
                        player.play(selectedRingtone.getPath());
                    }
                }
            }
        });
    }

    /**
     * Stops the preview, which otherwise keeps playing after the list is gone.
     */
    public void stopPlayback() {
        player.stop();
    }

    public RingtoneDetail getSelectedRingtone() {
        return selectedRingtone;
    }

    @Override
    public int getItemCount() {
        return ringtones.size();
    }

    /**
     * A null or empty path is ignored. The scan is linear by path and the first match wins. If
     * nothing matches, the previous selection stays. No playback starts here.
     */
    public void selectRingtone(String path) {
        if (TextUtils.isEmpty(path)) return;
        for (int i = 0; i < getItemCount(); i++) {
            if (ringtones.get(i).getPath().equals(path)) {
                selectedRingtone = ringtones.get(i);
                // The old selection's row is not tracked, so every row is rebound to clear its
                // check.
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void setVolume(int volume) {
        // Forwards the volume to the player used for previews.
        player.setTargetVolume(volume);
    }

    /**
     * Keeps only the radio button from the generated binding. The binding root becomes itemView,
     * which carries the click listener.
     */
    class RingtoneViewHolder extends RecyclerView.ViewHolder {

        RadioButton rbRingtoneSelected;

        RingtoneViewHolder(RingtoneItemBinding binding) {
            super(binding.getRoot());
            rbRingtoneSelected = binding.rbRingtoneSelected;
        }
    }
}
