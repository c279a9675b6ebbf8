/*
 * Binds the awards screen's layout, fragment_awards, to typed references. bind looks up four
 * required children and one optional label under a ConstraintLayout root. Two of the required
 * children are included layouts, and they are wrapped in their own binding classes instead of
 * being stored as views. As in the other bindings, a missing required id ends bind with a
 * NullPointerException that names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuition.hle.R;

public final class AwardsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RelativeLayout awardsProgressBar;
    public final EmptyStateBinding emptyAwards;
    /**
     * The only field that may be null, since bind does not require fragment_awards_label to exist.
     */
    public final TextView awardsLabel;
    public final RecyclerView awardsRecycler;
    public final NoConnectionBinding noConnectionView;

    private AwardsBinding(ConstraintLayout rootView, RelativeLayout awardsProgressBar, EmptyStateBinding emptyAwards, TextView awardsLabel, RecyclerView awardsRecycler, NoConnectionBinding noConnectionView) {
        this.rootView = rootView;
        this.awardsProgressBar = awardsProgressBar;
        this.emptyAwards = emptyAwards;
        this.awardsLabel = awardsLabel;
        this.awardsRecycler = awardsRecycler;
        this.noConnectionView = noConnectionView;
    }

    public static AwardsBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.awardsProgressBar;
            RelativeLayout awardsProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (awardsProgressBar == null) {
                break missingId;
            }

            id = R.id.empty_awards;
            // Stored as a nested binding: the included view is found as a plain View first and
            // then handed to EmptyStateBinding.bind.
            EmptyStateBinding emptyAwards;
            View emptyAwardsView = ViewBindings.findChildViewById(rootView, id);
            if (emptyAwardsView != null) {
                emptyAwards = EmptyStateBinding.bind(emptyAwardsView);
            } else {
                break missingId;
            }

            // Optional view: may be null
            TextView awardsLabel = ViewBindings.findChildViewById(rootView, R.id.fragment_awards_label);

            // The optional label lookup above does not update id, so id still holds
            // R.id.empty_awards at that point. This is harmless because the label lookup never
            // breaks.
            id = R.id.fragment_awards_recycler;
            RecyclerView awardsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (awardsRecycler == null) {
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

            // Reached only after every required lookup has succeeded, because each failed check
            // breaks out of the block before this line.
            return new AwardsBinding((ConstraintLayout) rootView, awardsProgressBar, emptyAwards,
                    awardsLabel, awardsRecycler, noConnectionView);
        }
        // Names the first required id that failed, in the order awardsProgressBar, empty_awards,
        // fragment_awards_recycler, no_connection_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AwardsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AwardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the returned view is the layout's own ConstraintLayout
        // root, which is what bind casts.
        View root = inflater.inflate(R.layout.fragment_awards, parent, false);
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
