/*
 * Binds the epub_nav_item layout: inflate creates the ConstraintLayout tree and bind fetches
 * image, selected_bg and title from it in that order. The binding is returned only when all three
 * exist; otherwise the first absent id is reported by name in a NullPointerException.
 */
package app.epub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.intuition.hle.R;

public final class EpubNavItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so image accepts any view class in the layout.
   */
  public final View image;

  /**
   * Also a plain View; bind checks only that it is present.
   */
  public final View selectedBg;

  public final TextView title;

  private EpubNavItemBinding(ConstraintLayout rootView, View image, View selectedBg,
      TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.selectedBg = selectedBg;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EpubNavItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.epub_nav_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EpubNavItemBinding bind(View rootView) {
    // Required views are looked up in turn; the first missing one is reported after the block.
    int id;
    missingId: {
      id = R.id.image;
      View image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.selected_bg;
      View selectedBg = rootView.findViewById(id);
      if (selectedBg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast is the last check; a root that is not a ConstraintLayout throws
      // ClassCastException after all three lookups succeeded.
      return new EpubNavItemBinding((ConstraintLayout) rootView, image, selectedBg, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
