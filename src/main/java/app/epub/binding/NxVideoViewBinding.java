/*
 * Wraps the video player layout, whose root is a RelativeLayout holding a PlayerView, play, skip,
 * full-screen and close controls, a seek bar, time labels, two progress bars and a playback speed
 * label and picker. The inflate overloads build the tree and pass it to bind, which finds eighteen
 * children by ID in a fixed order and throws with the resource name of the first one absent. Every
 * field is final and non-null once bind returns, so code driving the player can use the controls
 * directly. getRoot returns the RelativeLayout root, and rootLayout is the same instance.
 */
package app.epub.binding;

import com.intuition.hle.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.players.media.video.PlaybackSpeedView;
import com.google.android.exoplayer2.ui.PlayerView;


public final class NxVideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The PlayerView type comes from the ExoPlayer UI library; bind fails if the view under
   * exoplayerView is of another class.
   */
  @NonNull
  public final PlayerView exoplayerView;

  @NonNull
  public final ImageView fullScreenButton;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final SeekBar mediaControllerProgress;

  @NonNull
  public final View overlay;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final RelativeLayout playbackContainer;

  /**
   * A plain TextView, distinct from playbackSpeedView below; each is found under its own ID.
   */
  @NonNull
  public final TextView playbackSpeed;

  /**
   * PlaybackSpeedView is a class of its own; the view under playback_speed_view must be an
   * instance of it.
   */
  @NonNull
  public final PlaybackSpeedView playbackSpeedView;

  /**
   * One of two ProgressBars; this one comes from progressBar and videoViewProgress from
   * video_view_progress, so they are separate widgets.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView skipBack;

  @NonNull
  public final ImageView skipForward;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeCurrent;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView videoCloseButton;

  /**
   * A ConstraintLayout inside the RelativeLayout root, found by ID like any other child.
   */
  @NonNull
  public final ConstraintLayout videoInfoContainer;

  @NonNull
  public final ProgressBar videoViewProgress;

  private NxVideoViewBinding(@NonNull RelativeLayout rootView, @NonNull PlayerView exoplayerView,
      @NonNull ImageView fullScreenButton, @NonNull RelativeLayout mainContainer,
      @NonNull SeekBar mediaControllerProgress, @NonNull View overlay,
      @NonNull RelativeLayout rootLayout, @NonNull ImageButton playButton,
      @NonNull RelativeLayout playbackContainer, @NonNull TextView playbackSpeed,
      @NonNull PlaybackSpeedView playbackSpeedView, @NonNull ProgressBar progressBar,
      @NonNull ImageView skipBack, @NonNull ImageView skipForward, @NonNull TextView time,
      @NonNull TextView timeCurrent, @NonNull TextView title, @NonNull ImageView videoCloseButton,
      @NonNull ConstraintLayout videoInfoContainer, @NonNull ProgressBar videoViewProgress) {
    this.rootView = rootView;
    this.exoplayerView = exoplayerView;
    this.fullScreenButton = fullScreenButton;
    this.mainContainer = mainContainer;
    this.mediaControllerProgress = mediaControllerProgress;
    this.overlay = overlay;
    this.rootLayout = rootLayout;
    this.playButton = playButton;
    this.playbackContainer = playbackContainer;
    this.playbackSpeed = playbackSpeed;
    this.playbackSpeedView = playbackSpeedView;
    this.progressBar = progressBar;
    this.skipBack = skipBack;
    this.skipForward = skipForward;
    this.time = time;
    this.timeCurrent = timeCurrent;
    this.title = title;
    this.videoCloseButton = videoCloseButton;
    this.videoInfoContainer = videoInfoContainer;
    this.videoViewProgress = videoViewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NxVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NxVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching happens in addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nx_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NxVideoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the missing view.
    int id;
    missingId: {
      // findViewById returns a generic type, so a view under this ID whose class does not match
      // throws ClassCastException at this assignment instead of returning null.
      id = R.id.exoplayerView;
      PlayerView exoplayerView = rootView.findViewById(id);
      if (exoplayerView == null) {
        break missingId;
      }

      id = R.id.fullScreenBtn;
      ImageView fullScreenButton = rootView.findViewById(id);
      if (fullScreenButton == null) {
        break missingId;
      }

      id = R.id.main_container;
      RelativeLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.mediacontroller_progress;
      SeekBar mediaControllerProgress = rootView.findViewById(id);
      if (mediaControllerProgress == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      // The root is cast only after five lookups. A missing exoplayerView, for example, is
      // reported before a root of the wrong type is noticed.
      RelativeLayout rootLayout = (RelativeLayout) rootView;
      id = R.id.playBtn;
      ImageButton playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playback_container;
      RelativeLayout playbackContainer = rootView.findViewById(id);
      if (playbackContainer == null) {
        break missingId;
      }

      id = R.id.playback_speed;
      TextView playbackSpeed = rootView.findViewById(id);
      if (playbackSpeed == null) {
        break missingId;
      }

      id = R.id.playback_speed_view;
      // Same check as the others, but the view must be a PlaybackSpeedView, or this assignment
      // throws ClassCastException.
      PlaybackSpeedView playbackSpeedView = rootView.findViewById(id);
      if (playbackSpeedView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.skip_back;
      ImageView skipBack = rootView.findViewById(id);
      if (skipBack == null) {
        break missingId;
      }

      id = R.id.skip_forward;
      ImageView skipForward = rootView.findViewById(id);
      if (skipForward == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_current;
      TextView timeCurrent = rootView.findViewById(id);
      if (timeCurrent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_close_btn;
      ImageView videoCloseButton = rootView.findViewById(id);
      if (videoCloseButton == null) {
        break missingId;
      }

      id = R.id.video_info_container;
      ConstraintLayout videoInfoContainer = rootView.findViewById(id);
      if (videoInfoContainer == null) {
        break missingId;
      }

      id = R.id.video_view_progress;
      ProgressBar videoViewProgress = rootView.findViewById(id);
      if (videoViewProgress == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root is cast again here, giving the
      // same object stored in rootLayout.
      return new NxVideoViewBinding((RelativeLayout) rootView, exoplayerView, fullScreenButton,
          mainContainer, mediaControllerProgress, overlay, rootLayout, playButton,
          playbackContainer, playbackSpeed, playbackSpeedView, progressBar, skipBack, skipForward,
          time, timeCurrent, title, videoCloseButton, videoInfoContainer, videoViewProgress);
    }
    // id holds the ID that broke the chain. If time_current is absent, the thirteen lookups before
    // it succeed and the message names time_current.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
