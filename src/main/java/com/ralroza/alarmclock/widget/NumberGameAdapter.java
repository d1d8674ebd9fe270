/*
 * Runs a tap-in-order number puzzle on a square grid of distinct two-digit numbers. numbers fixes
 * what each cell shows, while remainingNumbers shrinks as cells are tapped in ascending or
 * descending order. A wrong tap restores remainingNumbers after a short delay, and emptying it
 * calls the success listener.
 */
package com.ralroza.alarmclock.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralroza.alarmclock.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import app.binding.PuzzleItemBinding;

public class NumberGameAdapter extends RecyclerView.Adapter<NumberGameAdapter.NumberViewHolder> {
  public final List<Integer> numbers = new ArrayList<>();
  public final List<Integer> remainingNumbers = new ArrayList<>();
  public final int gridSize;
  public final int sortOrder;
  public final OnSuccessListener successListener;

  public NumberGameAdapter(int gameDifficulty, int sortOrder, OnSuccessListener successListener) {
    // A difficulty of 3 gives a 3x3 grid of 9 cells; only 90 values from 10 to 99 exist, so the
    // fill loop below can finish only when difficulty is at most 9.
    gridSize = gameDifficulty * gameDifficulty;
    this.sortOrder = sortOrder;
    this.successListener = successListener;
    Random random = new Random();
    // Fill the grid with distinct two-digit numbers (10..99)
    while (numbers.size() < gridSize) {
      int number = random.nextInt(90) + 10;
      while (numbers.contains(number)) {
        number = random.nextInt(90) + 10;
      }
      numbers.add(number);
    }
    remainingNumbers.addAll(numbers);
  }

  @NonNull
  @Override
  public NumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    return new NumberViewHolder(PuzzleItemBinding.inflate(inflater, parent, false));
  }

  public void bindNumberViewHolder(NumberViewHolder holder, int position) {
    final int number = numbers.get(position);
    holder.binding.button.setText(String.valueOf(number));
    // Cells whose number was already taken show the check, so a rebind keeps the visible progress.
    holder.binding.button.setBackgroundResource(!remainingNumbers.contains(number) ?
        R.drawable.btn_check : R.drawable.btn_math);
    holder.binding.button.setOnClickListener(v -> {
      // Taps after the puzzle is solved are ignored.
      if (remainingNumbers.size() == 0) {
        return;
      }
      // sortOrder 0 expects the smallest remaining number and any other value expects the largest;
      // for 42, 17 and 88 ascending, the tap order is 17, 42, 88.
      int expectedNumber = sortOrder == 0 ?
          Collections.min(remainingNumbers) : Collections.max(remainingNumbers);
      if (expectedNumber == number) {
        holder.binding.button.setBackgroundResource(R.drawable.btn_check);
        // The Integer cast selects remove(Object), which removes the value instead of the element
        // at index expectedNumber.
        remainingNumbers.remove((Integer) expectedNumber);
      } else {
        holder.binding.button.setBackgroundResource(R.drawable.btn_error);
        // After 500 ms every number returns to remainingNumbers and all cells are redrawn, so the
        // sequence starts over.
        holder.binding.button.postDelayed(() -> resetRemaining(), 500L);
      }
      if (remainingNumbers.size() == 0 && successListener != null) {
        // The success callback runs 200 ms later, after the last cell has turned to the check.
        holder.binding.button.postDelayed(() -> successListener.onSuccess(), 200L);
      }
    });
  }

  @Override
  public void onBindViewHolder(@NonNull NumberViewHolder holder, int position) {
    bindNumberViewHolder(holder, position);
  }

  public final void resetRemaining() {
    remainingNumbers.clear();
    remainingNumbers.addAll(numbers);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return gridSize;
  }

  public interface OnSuccessListener {
    void onSuccess();
  }

  public static class NumberViewHolder extends RecyclerView.ViewHolder {
    public PuzzleItemBinding binding;

    public NumberViewHolder(PuzzleItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
