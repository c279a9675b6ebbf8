/*
 * Wraps the highlight box layout, a ConstraintLayout holding four color image views, a delete
 * image, a note text view and a divider, so callers reach each child through a final field instead
 * of repeated lookups. Both inflate overloads build the view tree and pass it to bind, which finds
 * every child once and stops at the first missing ID with an exception naming that ID. getRoot
 * returns the tree's root for the caller to place on screen, and rootLayout holds that same
 * object.
 */
package app.epub.binding;

import com.intuition.hle.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


public final class HighlightBoxBinding implements ViewBinding {
  /**
   * The inflated root; getRoot hands it out, and bind stores the same instance again in
   * rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView highlightBlue;

  @NonNull
  public final ImageView highlightDelete;

  @NonNull
  public final ImageView highlightGreen;

  @NonNull
  public final TextView highlightNote;

  @NonNull
  public final ImageView highlightRed;

  @NonNull
  public final ImageView highlightYellow;

  private HighlightBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull View divider,
      @NonNull ImageView highlightBlue, @NonNull ImageView highlightDelete,
      @NonNull ImageView highlightGreen, @NonNull TextView highlightNote,
      @NonNull ImageView highlightRed, @NonNull ImageView highlightYellow) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.highlightBlue = highlightBlue;
    this.highlightDelete = highlightDelete;
    this.highlightGreen = highlightGreen;
    this.highlightNote = highlightNote;
    this.highlightRed = highlightRed;
    this.highlightYellow = highlightYellow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the XML
    // layout_* attributes on the root are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater create layout params that fit
    // the parent without adding the view; adding is done separately below. When attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.highlightbox_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightBoxBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a ConstraintLayout; otherwise rootLayout and
      // rootView refer to one object.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.highlight_blue;
      ImageView highlightBlue = rootView.findViewById(id);
      if (highlightBlue == null) {
        break missingId;
      }

      id = R.id.highlight_delete;
      ImageView highlightDelete = rootView.findViewById(id);
      if (highlightDelete == null) {
        break missingId;
      }

      id = R.id.highlight_green;
      ImageView highlightGreen = rootView.findViewById(id);
      if (highlightGreen == null) {
        break missingId;
      }

      id = R.id.highlight_note;
      TextView highlightNote = rootView.findViewById(id);
      if (highlightNote == null) {
        break missingId;
      }

      id = R.id.highlight_red;
      ImageView highlightRed = rootView.findViewById(id);
      if (highlightRed == null) {
        break missingId;
      }

      id = R.id.highlight_yellow;
      ImageView highlightYellow = rootView.findViewById(id);
      if (highlightYellow == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view, so no field is ever null.
      return new HighlightBoxBinding((ConstraintLayout) rootView, rootLayout, divider,
          highlightBlue, highlightDelete, highlightGreen, highlightNote, highlightRed,
          highlightYellow);
    }
    // The break leaves id set to the first lookup that failed. For example, if highlight_note is
    // absent, divider through highlight_green are found, and id names highlight_note in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
