/*
 * Gives typed access to the views of the audio_controller layout. inflate builds the layout and
 * hands its root to bind, which looks up fourteen required children by id and passes them with the
 * root to the private constructor. Each view reference sits in a public final field, so a binding
 * is filled once and never changes. The root must be a RelativeLayout and every listed id must
 * resolve to a view of the declared type, or bind throws before any binding object exists.
 */
package app.epub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evtelix.content.players.media.video.PlaybackSpeedView;

import com.intuition.hle.R;

public final class AudioControllerBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed through getRoot with its concrete
   * RelativeLayout type.
   */
  private final RelativeLayout rootView;

  public final ImageView audioCloseBtn;

  public final ImageView contentType;

  public final ImageView coverImage;

  public final TextView currentTimeTv;

  public final TextView fullTimeTv;

  public final ImageView placeholderImage;

  public final ImageButton playBtn;

  public final RelativeLayout playbackContainer;

  public final TextView playbackSpeed;

  /**
   * Typed as PlaybackSpeedView, so the view under playback_speed_view must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  public final PlaybackSpeedView playbackSpeedView;

  public final SeekBar seekBar;

  public final ImageView skipBack;

  public final ImageView skipForward;

  public final TextView title;

  private AudioControllerBinding(RelativeLayout rootView, ImageView audioCloseBtn,
      ImageView contentType, ImageView coverImage, TextView currentTimeTv, TextView fullTimeTv,
      ImageView placeholderImage, ImageButton playBtn, RelativeLayout playbackContainer,
      TextView playbackSpeed, PlaybackSpeedView playbackSpeedView, SeekBar seekBar,
      ImageView skipBack, ImageView skipForward, TextView title) {
    this.rootView = rootView;
    this.audioCloseBtn = audioCloseBtn;
    this.contentType = contentType;
    this.coverImage = coverImage;
    this.currentTimeTv = currentTimeTv;
    this.fullTimeTv = fullTimeTv;
    this.placeholderImage = placeholderImage;
    this.playBtn = playBtn;
    this.playbackContainer = playbackContainer;
    this.playbackSpeed = playbackSpeed;
    this.playbackSpeedView = playbackSpeedView;
    this.seekBar = seekBar;
    this.skipBack = skipBack;
    this.skipForward = skipForward;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AudioControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to build the root's layout params
    // without adding the root to it; adding is done below only on request. When attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.audio_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree: it returns a binding only when all fourteen ids are found
   * under rootView, otherwise it throws after the block.
   */
  public static AudioControllerBinding bind(View rootView) {
    // Required views are looked up in turn; the first missing one is reported after the block.
    int id;
    missingId: {
      // id is overwritten before every lookup, so when a break happens it still holds the id that
      // was just not found.
      id = R.id.audio_close_btn;
      ImageView audioCloseBtn = rootView.findViewById(id);
      if (audioCloseBtn == null) {
        break missingId;
      }

      id = R.id.content_type;
      ImageView contentType = rootView.findViewById(id);
      if (contentType == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.currentTimeTv;
      TextView currentTimeTv = rootView.findViewById(id);
      if (currentTimeTv == null) {
        break missingId;
      }

      id = R.id.fullTimeTv;
      TextView fullTimeTv = rootView.findViewById(id);
      if (fullTimeTv == null) {
        break missingId;
      }

      id = R.id.placeholder_image;
      ImageView placeholderImage = rootView.findViewById(id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageButton playBtn = rootView.findViewById(id);
      if (playBtn == null) {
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
      PlaybackSpeedView playbackSpeedView = rootView.findViewById(id);
      if (playbackSpeedView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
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

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root that is not a RelativeLayout fails
      // here with ClassCastException rather than with the missing-view error.
      return new AudioControllerBinding((RelativeLayout) rootView, audioCloseBtn, contentType,
          coverImage, currentTimeTv, fullTimeTv, placeholderImage, playBtn, playbackContainer,
          playbackSpeed, playbackSpeedView, seekBar, skipBack, skipForward, title);
    }
    // Example: if cover_image is absent, the block breaks with id equal to R.id.cover_image, the
    // message ends with that id's full resource name in package:id/cover_image form, and the views
    // after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
