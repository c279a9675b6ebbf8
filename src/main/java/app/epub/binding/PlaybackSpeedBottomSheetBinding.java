/*
 * Wraps the playback speed bottom sheet layout, a ConstraintLayout with a title and a RecyclerView
 * of speed choices, in an object with final fields. The inflate overloads build the tree and pass
 * it to bind, which finds both children in order and throws naming the first missing ID. getRoot
 * returns the root, and rootLayout is that same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;


public final class PlaybackSpeedBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is held; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView playbackSpeedRecyclerView;

  @NonNull
  public final TextView playbackSpeedTitle;

  @NonNull
  public final ConstraintLayout rootLayout;

  private PlaybackSpeedBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView playbackSpeedRecyclerView, @NonNull TextView playbackSpeedTitle,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.playbackSpeedRecyclerView = playbackSpeedRecyclerView;
    this.playbackSpeedTitle = playbackSpeedTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackSpeedBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackSpeedBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params; attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.playback_speed_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackSpeedBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.playback_speed_rv;
      RecyclerView playbackSpeedRecyclerView = rootView.findViewById(id);
      if (playbackSpeedRecyclerView == null) {
        break missingId;
      }

      id = R.id.playback_speed_title;
      TextView playbackSpeedTitle = rootView.findViewById(id);
      if (playbackSpeedTitle == null) {
        break missingId;
      }

      // Cast after both lookups, so a missing child is reported before a root of the wrong type
      // is.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new PlaybackSpeedBottomSheetBinding((ConstraintLayout) rootView,
          playbackSpeedRecyclerView, playbackSpeedTitle, rootLayout);
    }
    // id is the lookup that failed. If only playback_speed_title is missing, the RecyclerView is
    // found first and the message names playback_speed_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
