/*
 * View binding for R.layout.item_puzzle, whose root view is itself the SquareButton. bind does no
 * child lookups: it casts the root, so rootView and button refer to the same object. inflate adds
 * the view to parent only when attachToParent is true.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.widget.SquareButton;

public final class PuzzleItemBinding implements ViewBinding {
  @NonNull
  public final SquareButton rootView;

  @NonNull
  public final SquareButton button;

  public PuzzleItemBinding(@NonNull SquareButton rootView, @NonNull SquareButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public SquareButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PuzzleItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PuzzleItemBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SquareButton throws ClassCastException here.
    SquareButton button = (SquareButton) rootView;

    // The same cast object fills both fields, so changes through button also show on getRoot().
    return new PuzzleItemBinding((SquareButton) rootView, button);
  }
}
