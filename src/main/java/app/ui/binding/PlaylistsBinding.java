/*
 * Finds the four required children of an inflated fragment_playlists tree and holds them in public
 * final fields. inflate builds the tree and hands its root to bind. bind searches each id in a
 * fixed order and wraps two of the found subviews in their own bindings. It throws a
 * NullPointerException naming the first id it cannot find. Instances come only from bind, because
 * the constructor is private.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.intuition.hle.R;

public final class PlaylistsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyEventsBinding emptyPlaylist;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final NoConnectionBinding noConnection;

  private PlaylistsBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyEventsBinding emptyPlaylist, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager, @NonNull NoConnectionBinding noConnection) {
    this.rootView = rootView;
    this.emptyPlaylist = emptyPlaylist;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.noConnection = noConnection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than parent, which is what
    // bind needs, while parent still supplies layout params. Attaching afterwards needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_playlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id it searched for.
    // For example, a missing tab layout leaves id at R.id.fragment_play_list_tab_layout, and the
    // exception names it. Success returns from inside the block, so the lines after it run only on
    // failure.
    missingId: {
      id = R.id.empty_playlist;
      View emptyPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaylist == null) {
        break missingId;
      }
      EmptyEventsBinding binding_emptyPlaylist = EmptyEventsBinding.bind(emptyPlaylist);

      id = R.id.fragment_play_list_tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.fragment_play_list_viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.no_connection_view;
      View noConnection = ViewBindings.findChildViewById(rootView, id);
      if (noConnection == null) {
        break missingId;
      }
      NoConnectionBinding binding_noConnection = NoConnectionBinding.bind(noConnection);

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout, even
      // after every child lookup has passed.
      return new PlaylistsBinding((RelativeLayout) rootView, binding_emptyPlaylist, tabLayout,
          viewPager, binding_noConnection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
