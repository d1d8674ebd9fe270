/*
 * Wraps the item_ads layout, whose root is itself a MaterialCardView; inflate builds the view tree
 * and bind turns that root into a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralroza.alarmclock.R;
import com.google.android.material.card.MaterialCardView;

public final class AdsItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView contentCard;

  public AdsItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView contentCard) {
    this.rootView = rootView;
    this.contentCard = contentCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so parent only supplies layout parameters;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly, so a non-card root throws ClassCastException; contentCard and
    // rootView are the same object.
    MaterialCardView contentCard = (MaterialCardView) rootView;

    return new AdsItemBinding((MaterialCardView) rootView, contentCard);
  }
}
