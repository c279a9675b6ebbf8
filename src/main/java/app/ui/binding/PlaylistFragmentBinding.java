/*
 * Binds the playlist details layout R.layout.fragment_playlist to typed fields over a
 * ConstraintLayout root. inflate passes the new tree to bind, which resolves the required ids in a
 * fixed order and wraps the empty-state and no-connection includes as nested bindings. It then
 * builds the instance. The first missing id ends binding with a NullPointerException naming that
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.intuition.hle.R;

@SuppressWarnings("all")
public final class PlaylistFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout disclaimerLayout;

  @NonNull
  public final EmptyStateBinding emptyPlaylist;

  @NonNull
  public final ProgressBar playlistProgress;

  @NonNull
  public final RecyclerView playlistRecycler;

  /**
   * Bound from fragment_play_list_tite; error messages for this field show that id.
   */
  @NonNull
  public final TextView playlistTitle;

  @NonNull
  public final MaterialButton playlistFilters;

  @NonNull
  public final NoConnectionBinding noConnectionView;

  /**
   * Bound from pl_details_contributor_name, the last id bind checks.
   */
  @NonNull
  public final TextView contributorName;

  /**
   * Nine positional arguments, three of them TextView-like or ProgressBar neighbours; their order
   * must match the call in bind.
   */
  private PlaylistFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout disclaimerLayout, @NonNull EmptyStateBinding emptyPlaylist,
      @NonNull ProgressBar playlistProgress, @NonNull RecyclerView playlistRecycler,
      @NonNull TextView playlistTitle, @NonNull MaterialButton playlistFilters,
      @NonNull NoConnectionBinding noConnectionView, @NonNull TextView contributorName) {
    this.rootView = rootView;
    this.disclaimerLayout = disclaimerLayout;
    this.emptyPlaylist = emptyPlaylist;
    this.playlistProgress = playlistProgress;
    this.playlistRecycler = playlistRecycler;
    this.playlistTitle = playlistTitle;
    this.playlistFilters = playlistFilters;
    this.noConnectionView = noConnectionView;
    this.contributorName = contributorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the new root is returned for bind; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistFragmentBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // id is set before each lookup. If every view through fragment_playlist_filters resolves but
    // no_connection_view is absent, the break leaves id equal to R.id.no_connection_view.
    missingId: {
      id = R.id.disclaimer_layout;
      LinearLayout disclaimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerLayout == null) {
        break missingId;
      }

      id = R.id.empty_playlist;
      View emptyPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaylist == null) {
        break missingId;
      }
      // Failures inside EmptyStateBinding.bind propagate directly rather than through the
      // missing-id message.
      EmptyStateBinding binding_emptyPlaylist = EmptyStateBinding.bind(emptyPlaylist);

      id = R.id.fragment_play_list_progress;
      ProgressBar playlistProgress = ViewBindings.findChildViewById(rootView, id);
      if (playlistProgress == null) {
        break missingId;
      }

      id = R.id.fragment_play_list_recycler;
      RecyclerView playlistRecycler = ViewBindings.findChildViewById(rootView, id);
      if (playlistRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_play_list_tite;
      TextView playlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitle == null) {
        break missingId;
      }

      id = R.id.fragment_playlist_filters;
      MaterialButton playlistFilters = ViewBindings.findChildViewById(rootView, id);
      if (playlistFilters == null) {
        break missingId;
      }

      id = R.id.no_connection_view;
      View noConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionView == null) {
        break missingId;
      }
      NoConnectionBinding binding_noConnectionView = NoConnectionBinding.bind(noConnectionView);

      id = R.id.pl_details_contributor_name;
      TextView contributorName = ViewBindings.findChildViewById(rootView, id);
      if (contributorName == null) {
        break missingId;
      }

      // Reached only after all eight required lookups succeed. The cast requires a
      // ConstraintLayout root and throws ClassCastException otherwise.
      return new PlaylistFragmentBinding((ConstraintLayout) rootView, disclaimerLayout,
          binding_emptyPlaylist, playlistProgress, playlistRecycler, playlistTitle, playlistFilters,
          binding_noConnectionView, contributorName);
    }
    // Resolves the failing id to its resource name; an unknown id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
