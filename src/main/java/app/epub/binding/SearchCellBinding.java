/*
 * Wraps one search result cell, a ConstraintLayout with chapter, page and text labels and a plain
 * view, in an object with final fields. The inflate overloads build the tree and pass it to bind,
 * which finds the four children in order and throws naming the first missing ID. getRoot returns
 * the root, and rootLayout is the same object.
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


public final class SearchCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView searchChapter;

  @NonNull
  public final TextView searchPage;

  @NonNull
  public final TextView searchText;

  /**
   * Found under R.id.view, the same ID SearchMoreBinding uses for moreView; each binding looks
   * only within its own tree.
   */
  @NonNull
  public final View cellView;

  private SearchCellBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView searchChapter, @NonNull TextView searchPage,
      @NonNull TextView searchText, @NonNull View cellView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.searchChapter = searchChapter;
    this.searchPage = searchPage;
    this.searchText = searchText;
    this.cellView = cellView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params only; addView below attaches the cell and fails for a
    // null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.searchcell_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCellBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    missingId: {
      // Cast first, so a root that is not a ConstraintLayout fails before any child is looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = R.id.searchChapter;
      TextView searchChapter = rootView.findViewById(id);
      if (searchChapter == null) {
        break missingId;
      }

      id = R.id.searchPage;
      TextView searchPage = rootView.findViewById(id);
      if (searchPage == null) {
        break missingId;
      }

      id = R.id.searchText;
      TextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.view;
      View cellView = rootView.findViewById(id);
      if (cellView == null) {
        break missingId;
      }

      return new SearchCellBinding((ConstraintLayout) rootView, rootLayout, searchChapter,
          searchPage, searchText, cellView);
    }
    // id holds the failed lookup. If only R.id.view is missing, the message names that ID after
    // the three text labels are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
