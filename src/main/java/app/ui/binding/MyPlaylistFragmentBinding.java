/*
 * Binds the playlist screen layout R.layout.fragment_my_pl_layout to typed fields, with two
 * included layouts wrapped as nested bindings. inflate builds the tree and passes it to bind,
 * which resolves the required ids in order, then builds the instance. The first missing id ends
 * binding with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.intuition.hle.R;

@SuppressWarnings("all")
public final class MyPlaylistFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyStateBinding emptyPlaylist;

  @NonNull
  public final ProgressBar playlistProgress;

  @NonNull
  public final RecyclerView playlistRecycler;

  /**
   * Typed as MaterialButton; another view class under fragment_playlist_filters fails with a
   * ClassCastException at lookup.
   */
  @NonNull
  public final MaterialButton playlistFilters;

  @NonNull
  public final NoConnectionBinding noConnectionView;

  /**
   * Arguments are positional and must match the call at the end of bind.
   */
  private MyPlaylistFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyStateBinding emptyPlaylist, @NonNull ProgressBar playlistProgress,
      @NonNull RecyclerView playlistRecycler, @NonNull MaterialButton playlistFilters,
      @NonNull NoConnectionBinding noConnectionView) {
    this.rootView = rootView;
    this.emptyPlaylist = emptyPlaylist;
    this.playlistProgress = playlistProgress;
    this.playlistRecycler = playlistRecycler;
    this.playlistFilters = playlistFilters;
    this.noConnectionView = noConnectionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the new root comes back; parent, if given, only supplies layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_pl_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPlaylistFragmentBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // If empty_playlist resolves but fragment_play_list_progress does not, id still holds
    // R.id.fragment_play_list_progress at the break, so that is the name reported.
    missingId: {
      id = R.id.empty_playlist;
      View emptyPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaylist == null) {
        break missingId;
      }
      // Exceptions from the nested bind propagate directly rather than through the missing-id
      // path.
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

      // These ids also appear in the other playlist binding, but this lookup only searches under
      // this root, which must be a RelativeLayout for the cast.
      return new MyPlaylistFragmentBinding((RelativeLayout) rootView, binding_emptyPlaylist,
          playlistProgress, playlistRecycler, playlistFilters, binding_noConnectionView);
    }
    // Resolves the failing id to its resource name for the message; unknown ids throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
