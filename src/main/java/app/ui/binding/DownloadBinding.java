/*
 * Binds the download screen's layout, fragment_download, to typed references under a
 * ConstraintLayout root. bind checks six required ids, two of which are included layouts wrapped
 * in EmptyStateBinding and NoConnectionBinding. It builds the binding only when all six resolve
 * and otherwise throws, naming the first id that was missing. inflate builds the tree and always
 * ends in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.intuition.hle.R;

public final class DownloadBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * A nested binding for the included empty-state layout, found under R.id.empty_download.
     */
    public final EmptyStateBinding emptyDownload;
    public final MaterialButton filtersButton;
    public final ProgressBar progress;
    public final RecyclerView downloadRecycler;
    public final TextView playlistTitle;
    /**
     * A nested binding for the included no-connection layout, bound last in bind.
     */
    public final NoConnectionBinding noConnectionView;

    private DownloadBinding(ConstraintLayout rootView, EmptyStateBinding emptyDownload, MaterialButton filtersButton, ProgressBar progress, RecyclerView downloadRecycler, TextView playlistTitle, NoConnectionBinding noConnectionView) {
        this.rootView = rootView;
        this.emptyDownload = emptyDownload;
        this.filtersButton = filtersButton;
        this.progress = progress;
        this.downloadRecycler = downloadRecycler;
        this.playlistTitle = playlistTitle;
        this.noConnectionView = noConnectionView;
    }

    public static DownloadBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The included layout is the first lookup here. If it is absent, id is
            // R.id.empty_download and none of the other views are searched.
            id = R.id.empty_download;
            EmptyStateBinding emptyDownload;
            View emptyDownloadView = ViewBindings.findChildViewById(rootView, id);
            if (emptyDownloadView != null) {
                emptyDownload = EmptyStateBinding.bind(emptyDownloadView);
            } else {
                break missingId;
            }

            id = R.id.fragment_download_filters;
            MaterialButton filtersButton = ViewBindings.findChildViewById(rootView, id);
            if (filtersButton == null) {
                break missingId;
            }

            id = R.id.fragment_download_progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.fragment_download_recycler;
            RecyclerView downloadRecycler = ViewBindings.findChildViewById(rootView, id);
            if (downloadRecycler == null) {
                break missingId;
            }

            // The id is used exactly as the layout names it; the result is stored in the field
            // playlistTitle.
            id = R.id.fragment_play_list_tite;
            TextView playlistTitle = ViewBindings.findChildViewById(rootView, id);
            if (playlistTitle == null) {
                break missingId;
            }

            id = R.id.no_connection_view;
            NoConnectionBinding noConnectionView;
            View noConnectionViewView = ViewBindings.findChildViewById(rootView, id);
            if (noConnectionViewView != null) {
                noConnectionView = NoConnectionBinding.bind(noConnectionViewView);
            } else {
                break missingId;
            }

            // Reached only after all six required lookups succeed. The cast requires a
            // ConstraintLayout root.
            return new DownloadBinding((ConstraintLayout) rootView, emptyDownload, filtersButton,
                    progress, downloadRecycler, playlistTitle, noConnectionView);
        }
        // For example, if fragment_download_progress is absent, the include and the filters button
        // were already found, and the message names the progress id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DownloadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DownloadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root; attaching, when asked, happens
        // through addView below.
        View root = inflater.inflate(R.layout.fragment_download, parent, false);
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
