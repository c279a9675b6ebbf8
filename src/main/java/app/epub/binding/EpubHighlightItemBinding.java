/*
 * Binds the epub_heighlight_item layout with the same four ids the bookmark item binding uses:
 * chapter_title, date, delete_btn and image. inflate creates the layout and hands it to bind,
 * which checks the ids in that order and builds the binding only when all are found.
 */
package app.epub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.intuition.hle.R;

public final class EpubHighlightItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView chapterTitle;

  public final TextView date;

  public final ImageView deleteBtn;

  /**
   * image is a plain View rather than ImageView, so any view class under the image id binds here,
   * and callers get only View methods.
   */
  public final View image;

  private EpubHighlightItemBinding(ConstraintLayout rootView, TextView chapterTitle, TextView date,
      ImageView deleteBtn, View image) {
    this.rootView = rootView;
    this.chapterTitle = chapterTitle;
    this.date = date;
    this.deleteBtn = deleteBtn;
    this.image = image;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EpubHighlightItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.epub_heighlight_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EpubHighlightItemBinding bind(View rootView) {
    // Required views are looked up in turn; the first missing one is reported after the block.
    int id;
    missingId: {
      id = R.id.chapter_title;
      TextView chapterTitle = rootView.findViewById(id);
      if (chapterTitle == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageView deleteBtn = rootView.findViewById(id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.image;
      // Because the local is typed View, no class constraint applies to this lookup; only absence
      // stops the bind.
      View image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new EpubHighlightItemBinding((ConstraintLayout) rootView, chapterTitle, date, deleteBtn,
          image);
    }
    // If date is missing, id is R.id.date at the break, and the message names date even when later
    // ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
