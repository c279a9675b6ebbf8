/*
 * Wraps a view that must itself be an AppCompatTextView and exposes it as the binding root. bind
 * throws NullPointerException on a null view and ClassCastException on any other view type.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class NoConnectionBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private NoConnectionBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoConnectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NoConnectionBinding((AppCompatTextView) rootView);
  }
}
