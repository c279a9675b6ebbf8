/*
 * Binds the browse screen's layout, fragment_browse, to four typed references under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which checks each required
 * id in order and constructs the binding only when all are found. The empty-state child is an
 * included layout and is exposed as an EmptyStateBinding rather than as a view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.intuition.hle.R;

public final class BrowseBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView browseRecycler;
    public final EmptyStateBinding emptyBrowse;
    public final MaterialButton filtersButton;
    public final ProgressBar progressBar;

    private BrowseBinding(ConstraintLayout rootView, RecyclerView browseRecycler, EmptyStateBinding emptyBrowse, MaterialButton filtersButton, ProgressBar progressBar) {
        this.rootView = rootView;
        this.browseRecycler = browseRecycler;
        this.emptyBrowse = emptyBrowse;
        this.filtersButton = filtersButton;
        this.progressBar = progressBar;
    }

    public static BrowseBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.browse_recycler;
            RecyclerView browseRecycler = ViewBindings.findChildViewById(rootView, id);
            if (browseRecycler == null) {
                break missingId;
            }

            id = R.id.empty_browse;
            // Declared without a value, because it is only assigned once the included view has
            // been found and wrapped by EmptyStateBinding.bind.
            EmptyStateBinding emptyBrowse;
            View emptyBrowseView = ViewBindings.findChildViewById(rootView, id);
            if (emptyBrowseView != null) {
                emptyBrowse = EmptyStateBinding.bind(emptyBrowseView);
            } else {
                break missingId;
            }

            id = R.id.fragment_browse_filters;
            MaterialButton filtersButton = ViewBindings.findChildViewById(rootView, id);
            if (filtersButton == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            // As the last check, this returns on success; a null progressBar falls through to the
            // throw with id still set to R.id.progressBar.
            if (progressBar != null) {
                // The cast requires the layout's root to be a ConstraintLayout.
                return new BrowseBinding((ConstraintLayout) rootView, browseRecycler, emptyBrowse,
                        filtersButton, progressBar);
            }
        }
        // For example, if the filters button is absent, id was last set to
        // R.id.fragment_browse_filters, so the message names that entry. Lookups after it never
        // run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BrowseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BrowseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the layout's root; the parent
        // only supplies layout params until addView below.
        View root = inflater.inflate(R.layout.fragment_browse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
