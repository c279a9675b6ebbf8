/*
 * Wraps the "search more" layout, a ConstraintLayout with a text label and a plain view, in an
 * object with final fields. The inflate overloads build the tree and pass it to bind, which finds
 * both children in order and throws naming the first missing ID. This binding keeps no rootLayout
 * field; getRoot alone returns the root.
 */
package app.epub.binding;

import com.intuition.hle.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


public final class SearchMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchMore;

  @NonNull
  public final View moreView;

  private SearchMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView searchMore,
      @NonNull View moreView) {
    this.rootView = rootView;
    this.searchMore = searchMore;
    this.moreView = moreView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params only; addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.search_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.searchMore;
      TextView searchMore = rootView.findViewById(id);
      if (searchMore == null) {
        break missingId;
      }

      // The same R.id.view constant SearchCellBinding looks up, resolved here only within this
      // tree.
      id = R.id.view;
      View moreView = rootView.findViewById(id);
      if (moreView == null) {
        break missingId;
      }

      // The root's type is checked only at this cast, after both lookups succeed, so a missing
      // child is reported first.
      return new SearchMoreBinding((ConstraintLayout) rootView, searchMore, moreView);
    }
    // id is the lookup that failed. If only R.id.view is missing, searchMore is found and the
    // message names view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
