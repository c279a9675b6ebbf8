/*
 * Binds the epub_bookmark_item layout, a ConstraintLayout holding a chapter title, a date, a
 * delete image and an image. inflate builds the layout and calls bind; bind resolves the four ids
 * in order and stops at the first absent one, reporting it by resource name. Each call to inflate
 * yields a new view tree and a new binding that refers to it.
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

public final class EpubBookmarkItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView chapterTitle;

  public final TextView date;

  public final ImageView deleteBtn;

  public final ImageView image;

  private EpubBookmarkItemBinding(ConstraintLayout rootView, TextView chapterTitle, TextView date,
      ImageView deleteBtn, ImageView image) {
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

  public static EpubBookmarkItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Same attach pattern as the other inflate methods: the root is added to parent here only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.epub_bookmark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A found view whose class differs from the declared local type fails on assignment with
   * ClassCastException, not with the missing-view NullPointerException below.
   */
  public static EpubBookmarkItemBinding bind(View rootView) {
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
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new EpubBookmarkItemBinding((ConstraintLayout) rootView, chapterTitle, date, deleteBtn,
          image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
