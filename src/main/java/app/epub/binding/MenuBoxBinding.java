/*
 * Wraps the menu box layout, a ConstraintLayout with a highlight button and a note button, in an
 * object with final fields for both. The inflate overloads build the tree and pass it to bind,
 * which finds the two buttons in order and throws with the resource name of the first one missing.
 * getRoot exposes the root for display, and rootLayout is the same instance.
 */
package app.epub.binding;

import com.intuition.hle.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


public final class MenuBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button highlightButton;

  @NonNull
  public final Button noteButton;

  private MenuBoxBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
      @NonNull Button highlightButton, @NonNull Button noteButton) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.highlightButton = highlightButton;
    this.noteButton = noteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create matching layout params; the view is added by hand below,
    // and a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.menubox_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBoxBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when both buttons exist.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = R.id.highlightButton_menuBox;
      Button highlightButton = rootView.findViewById(id);
      if (highlightButton == null) {
        break missingId;
      }

      id = R.id.noteButton_menuBox;
      Button noteButton = rootView.findViewById(id);
      if (noteButton == null) {
        break missingId;
      }

      return new MenuBoxBinding((ConstraintLayout) rootView, rootLayout, highlightButton,
          noteButton);
    }
    // id still holds the failed lookup. If only noteButton_menuBox is absent, the message names
    // that ID, not the highlight button's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
