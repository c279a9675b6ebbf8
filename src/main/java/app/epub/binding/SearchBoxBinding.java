/*
 * Wraps an existing search box view tree, a ConstraintLayout with a search field, progress bar,
 * scroll view, result list, labels and dividers, in an object with final fields. Unlike the other
 * box bindings it has no inflate methods, so bind is its only entry point: the caller supplies a
 * view that already exists. bind finds nine children in a fixed order and throws with the resource
 * name of the first one missing. getRoot returns the root, and rootLayout is the same instance.
 */
package app.epub.binding;

import com.intuition.hle.R;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


public final class SearchBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView noResults;

  @NonNull
  public final TextView noResultsLabel;

  /**
   * The EditText the user types the query into.
   */
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ProgressBar searchProgress;

  /**
   * A LinearLayout that the caller fills with result rows; bind only finds it and adds nothing.
   */
  @NonNull
  public final LinearLayout searchResultLinearLayout;

  @NonNull
  public final TextView searchResultsLabel;

  @NonNull
  public final ScrollView searchScrollView;

  @NonNull
  public final View topDivider;

  private SearchBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull View bottomDivider,
      @NonNull ImageView noResults, @NonNull TextView noResultsLabel,
      @NonNull EditText searchEditText, @NonNull ProgressBar searchProgress,
      @NonNull LinearLayout searchResultLinearLayout, @NonNull TextView searchResultsLabel,
      @NonNull ScrollView searchScrollView, @NonNull View topDivider) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.bottomDivider = bottomDivider;
    this.noResults = noResults;
    this.noResultsLabel = noResultsLabel;
    this.searchEditText = searchEditText;
    this.searchProgress = searchProgress;
    this.searchResultLinearLayout = searchResultLinearLayout;
    this.searchResultsLabel = searchResultsLabel;
    this.searchScrollView = searchScrollView;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only way to create this binding, because there is no inflate overload; rootView must
   * already contain every child listed below.
   */
  @NonNull
  public static SearchBoxBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    missingId: {
      // Cast before any lookup; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = R.id.bottom_divider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.no_results;
      ImageView noResults = rootView.findViewById(id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.no_results_label;
      TextView noResultsLabel = rootView.findViewById(id);
      if (noResultsLabel == null) {
        break missingId;
      }

      // The IDs with the _searchBox suffix are separate constants from the plain ones; each must
      // exist in the tree.
      id = R.id.searchEditText_searchBox;
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_progress;
      ProgressBar searchProgress = rootView.findViewById(id);
      if (searchProgress == null) {
        break missingId;
      }

      id = R.id.searchResultLinearLayout_searchBox;
      LinearLayout searchResultLinearLayout = rootView.findViewById(id);
      if (searchResultLinearLayout == null) {
        break missingId;
      }

      id = R.id.search_results_label;
      TextView searchResultsLabel = rootView.findViewById(id);
      if (searchResultsLabel == null) {
        break missingId;
      }

      id = R.id.searchScrollView_searchBox;
      ScrollView searchScrollView = rootView.findViewById(id);
      if (searchScrollView == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new SearchBoxBinding((ConstraintLayout) rootView, rootLayout, bottomDivider, noResults,
          noResultsLabel, searchEditText, searchProgress, searchResultLinearLayout,
          searchResultsLabel, searchScrollView, topDivider);
    }
    // id is the first ID that failed. If search_results_label is absent, the six lookups before it
    // succeed and the message names search_results_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
