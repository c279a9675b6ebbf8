/*
 * Wraps the note box layout: a ConstraintLayout holding a nested highlight container, four color
 * images, a delete image, a date label, an editable note field and a remove label. The inflate
 * overloads build the tree and pass it to bind, which resolves every child once in a fixed order
 * and throws on the first ID it cannot find, naming that ID. The resulting fields are final, so a
 * binding always refers to the views of the tree it was made from. getRoot returns the root, and
 * rootLayout is the same object.
 */
package app.epub.binding;

import com.intuition.hle.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


public final class NoteBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by ID inside the root; it is a separate view from rootLayout.
   */
  @NonNull
  public final ConstraintLayout bodyHighlightBox;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView deleteNote;

  @NonNull
  public final ImageView highlightBlue;

  @NonNull
  public final ImageView highlightGreen;

  @NonNull
  public final ImageView highlightRed;

  @NonNull
  public final ImageView highlightYellow;

  @NonNull
  public final TextView noteCreateDate;

  /**
   * The one editable field here; whatever the user types is read from this EditText.
   */
  @NonNull
  public final EditText noteEditText;

  @NonNull
  public final TextView removeNote;

  private NoteBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bodyHighlightBox, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView deleteNote, @NonNull ImageView highlightBlue,
      @NonNull ImageView highlightGreen, @NonNull ImageView highlightRed,
      @NonNull ImageView highlightYellow, @NonNull TextView noteCreateDate,
      @NonNull EditText noteEditText, @NonNull TextView removeNote) {
    this.rootView = rootView;
    this.bodyHighlightBox = bodyHighlightBox;
    this.rootLayout = rootLayout;
    this.deleteNote = deleteNote;
    this.highlightBlue = highlightBlue;
    this.highlightGreen = highlightGreen;
    this.highlightRed = highlightRed;
    this.highlightYellow = highlightYellow;
    this.noteCreateDate = noteCreateDate;
    this.noteEditText = noteEditText;
    this.removeNote = removeNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params only; addView below attaches it, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notebox_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteBoxBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    missingId: {
      // This lookup comes before the root cast. A tree lacking body_highlightBox therefore reports
      // the missing ID even if its root is not a ConstraintLayout.
      id = R.id.body_highlightBox;
      ConstraintLayout bodyHighlightBox = rootView.findViewById(id);
      if (bodyHighlightBox == null) {
        break missingId;
      }

      // Fails with ClassCastException for a root of another type; otherwise it is the same
      // instance that becomes rootView.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = R.id.delete_note;
      ImageView deleteNote = rootView.findViewById(id);
      if (deleteNote == null) {
        break missingId;
      }

      // These color IDs are the same R.id constants HighlightBoxBinding looks up, and each binding
      // searches only its own tree.
      id = R.id.highlight_blue;
      ImageView highlightBlue = rootView.findViewById(id);
      if (highlightBlue == null) {
        break missingId;
      }

      id = R.id.highlight_green;
      ImageView highlightGreen = rootView.findViewById(id);
      if (highlightGreen == null) {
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

      id = R.id.note_create_date;
      TextView noteCreateDate = rootView.findViewById(id);
      if (noteCreateDate == null) {
        break missingId;
      }

      id = R.id.noteEditText_noteBox;
      EditText noteEditText = rootView.findViewById(id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.remove_note;
      TextView removeNote = rootView.findViewById(id);
      if (removeNote == null) {
        break missingId;
      }

      // Reached only after all nine lookups found a view.
      return new NoteBoxBinding((ConstraintLayout) rootView, bodyHighlightBox, rootLayout,
          deleteNote, highlightBlue, highlightGreen, highlightRed, highlightYellow, noteCreateDate,
          noteEditText, removeNote);
    }
    // id is the first failed lookup. If note_create_date is missing, the six lookups before it
    // succeed and the message names note_create_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
