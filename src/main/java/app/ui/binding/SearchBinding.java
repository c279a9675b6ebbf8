/*
 * Collects the eight required children of an inflated fragment_search tree behind one object.
 * inflate creates the tree and passes its root to bind. bind looks up each id in turn and wraps
 * the empty_search view in its own EmptyEventsBinding. It returns only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first missing id. The root must be a
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.hl.ecosystem.ui.search.SearchView;
import com.intuition.hle.R;

public final class SearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyEventsBinding emptySearch;

  @NonNull
  public final MaterialButton filtersButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recentRecycler;

  @NonNull
  public final LinearLayout recentSearchesContainer;

  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  private SearchBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyEventsBinding emptySearch,
      @NonNull MaterialButton filtersButton, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recentRecycler, @NonNull LinearLayout recentSearchesContainer,
      @NonNull RecyclerView searchRecycler, @NonNull SearchView searchView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptySearch = emptySearch;
    this.filtersButton = filtersButton;
    this.progressBar = progressBar;
    this.recentRecycler = recentRecycler;
    this.recentSearchesContainer = recentSearchesContainer;
    this.searchRecycler = searchRecycler;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new view, not parent, for bind. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before searching, so a break leaves the failing id behind. If only
    // R.id.search_toolbar is absent, seven lookups succeed and the exception names search_toolbar.
    missingId: {
      id = R.id.empty_search;
      View emptySearch = ViewBindings.findChildViewById(rootView, id);
      if (emptySearch == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, ahead of the remaining lookups.
      EmptyEventsBinding binding_emptySearch = EmptyEventsBinding.bind(emptySearch);

      id = R.id.fragment_search_filters;
      // findChildViewById returns a generic type inferred from this variable. A view of a
      // different class under this id therefore fails here with ClassCastException instead of
      // yielding null.
      MaterialButton filtersButton = ViewBindings.findChildViewById(rootView, id);
      if (filtersButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_recent_recycler;
      RecyclerView recentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recentRecycler == null) {
        break missingId;
      }

      id = R.id.search_recent_searches_container;
      LinearLayout recentSearchesContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesContainer == null) {
        break missingId;
      }

      id = R.id.search_recycler;
      RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      id = R.id.search_search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // ClassCastException if the inflated root is not a ConstraintLayout. Every other reference
      // is known to be non-null at this point.
      return new SearchBinding((ConstraintLayout) rootView, binding_emptySearch, filtersButton,
          progressBar, recentRecycler, recentSearchesContainer, searchRecycler, searchView,
          toolbar);
    }
    // id here is the last one assigned before the break, so the message names exactly the view
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
