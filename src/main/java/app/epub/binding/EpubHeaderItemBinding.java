/*
 * Binds the epub_header_item layout, whose only required child is the title text view under a
 * ConstraintLayout root. inflate creates the layout and calls bind, which either returns a binding
 * holding root and title or throws.
 */
package app.epub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.intuition.hle.R;

public final class EpubHeaderItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView title;

  private EpubHeaderItemBinding(ConstraintLayout rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EpubHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.epub_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EpubHeaderItemBinding bind(View rootView) {
    // With a single lookup, id can only be R.id.title when the break reaches the error path below.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new EpubHeaderItemBinding((ConstraintLayout) rootView, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
