/*
 * A RelativeLayout with audio playback controls (play/pause, seek bar, skip buttons, speed panel,
 * close button) that drives a bound AudioService through its PlaybackBinder. onFinishInflate
 * inflates the binding and wires the listeners, and it leaves play, skip and seeking disabled
 * until the service calls onReady. setMediaPlayer must run before the controls are used, because
 * most handlers call mediaPlayer directly. The service's onStarted and onPaused callbacks swap the
 * play icon and start or stop a 100 ms Handler loop that copies the player position into the time
 * label and seek bar. Positions and durations are milliseconds and are used directly as seek bar
 * progress and max.
 */
package com.evtelix.content.players.media.audio;

import com.intuition.hle.R;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import app.pdf.reader.PdfReaderControl;

import app.epub.binding.AudioControllerBinding;

import com.evtelix.content.players.media.video.PlaybackSpeedView;

import image.ImageLoader;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import lrs.server.LrsLog;


public class AudioComponent extends RelativeLayout
    implements View.OnClickListener,
        PlaybackSpeedView.SpeedChangeListener,
        AudioService.PlaybackListener {

  private static final String TAG = "AudioComponent";

  private final Context context;
  private boolean speedPanelVisible = false;
  /**
   * Built with the constructing thread's Looper, so progressUpdater runs on the thread that
   * created the view.
   */
  private final Handler handler = new Handler();
  private long duration = 0L;
  private long position = 0L;
  private int skipSeconds;
  private AudioService.PlaybackBinder mediaPlayer;
  private AudioControllerBinding binding;
  private boolean pauseOnBack;
  /**
   * Polls the service while playing. Removing itself before reposting leaves at most one pending
   * copy, even if showPlayingState posted another before this run.
   */
  private final Runnable progressUpdater =
      new Runnable() {
        @Override
        public void run() {
          AudioComponent.this.position = mediaPlayer.getPosition();
          AudioComponent.this.updateViews(true, false, true);
          handler.removeCallbacks(this);
          handler.postDelayed(this, 100);
        }
      };

  public AudioComponent(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    this.context = context;
  }

  /**
   * Called from onStarted. It refreshes duration as well, then starts the polling loop that
   * showPausedState cancels.
   */
  private void showPlayingState() {
    AudioComponent.this.updateViews(true, true, true);
    handler.postDelayed(progressUpdater, 100);
    binding.playBtn.setImageResource(R.drawable.ic_pause_video);
  }

  private void seekTo(int msec) {
    mediaPlayer.seekTo(msec, true);
  }

  /**
   * Formats milliseconds as minutes:seconds, with seconds being the remainder after whole minutes.
   * For example, 125500 ms gives 2 minutes and 125 - 120 = 5 seconds, so "2:05". Minutes do not
   * wrap into hours, so 3725000 ms shows "62:05". A null view is ignored.
   */
  private static void setTimeText(TextView textView, double value) {
    String strValue;
    if (textView != null) {
      strValue =
          String.format(
              Locale.getDefault(),
              "%d:%02d",
              TimeUnit.MILLISECONDS.toMinutes((long) value),
              TimeUnit.MILLISECONDS.toSeconds((long) value)
                  - TimeUnit.MINUTES.toSeconds(
                  TimeUnit.MILLISECONDS.toMinutes((long) value)));
      textView.setText(strValue);
    }
  }

  private void toggleSpeedPanel() {
    this.setSpeedPanelVisible(!this.speedPanelVisible);
  }

  /**
   * The delayed transition has to begin before the visibility change so the change is animated as
   * a 600 ms slide from the bottom. It is scoped to the panel's parent and targets only the panel.
   */
  private void setSpeedPanelVisible(boolean b) {
    this.speedPanelVisible = b;
    final Transition transition = new Slide(Gravity.BOTTOM);
    transition.setDuration(600L);
    transition.addTarget(this.binding.playbackSpeedView);
    TransitionManager.beginDelayedTransition((ViewGroup) this.binding.playbackSpeedView.getParent(), transition);
    this.binding.playbackSpeedView.setVisibility(b ? VISIBLE : GONE);
  }

  /**
   * PlaybackParams exists only from API 23. The binder returns null until the player is prepared
   * and active, so before that the panel and label keep their current speed.
   */
  private void updatePlaybackSpeed() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (this.mediaPlayer != null) {
        final PlaybackParams playbackParams = this.mediaPlayer.getPlaybackParams();
        if (playbackParams != null) {
          this.binding.playbackSpeedView.setPlaybackSpeed(playbackParams.getSpeed());
          this.updateSpeedLabel();
        }
      }
    }
  }

  private void updateSpeedLabel() {
    this.binding.playbackSpeed.setText(this.binding.playbackSpeedView.getPlaybackSpeedLabel());
  }

  private void refreshPosition() {
    this.position = mediaPlayer.getPosition();
    AudioComponent.this.updateViews(true, false, true);
  }

  /**
   * The flags pick which parts to redraw. The polling loop skips the duration label, because
   * duration changes only in onReady.
   */
  private void updateViews(boolean updateTime, boolean updateDuration, boolean updateSeek) {
    if(updateTime) {
      setTimeText(binding.currentTimeTv, position);
    }
    if(updateDuration) {
      setTimeText(binding.fullTimeTv, duration);
    }
    if(updateSeek) {
      // Progress is in milliseconds, matching the max set from the duration in onReady.
      binding.seekBar.setProgress((int) position);
    }
  }

  /**
   * Walks the ContextWrapper chain from the view's context to the first Activity, and returns null
   * if none is found.
   */
  private Activity getActivity() {
    Context context;
    for(context = getContext(); context instanceof ContextWrapper; context = ((ContextWrapper)context).getBaseContext()) {
      if(context instanceof Activity) {
        return ((Activity)context);
      }
    }
    return null;
  }

  private void setupControls() {
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)binding.coverImage.getLayoutParams();
    // Banner height is a percentage of the full screen height. For example, 2000 px at 40 gives
    // 2000 * 40 / 100 = 800 px. Multiplying before dividing keeps integer precision.
    layoutParams.height = Resources.getSystem().getDisplayMetrics().heightPixels * getResources().getInteger(R.integer.audio_layer_img_banner_percentage_height) / 100;
    binding.coverImage.setLayoutParams(layoutParams);

    // Seeking stays off until onReady sets the max and enables it. Horizontal padding is half the
    // thumb width.
    binding.seekBar.setEnabled(false);
    int thumbWidth = this.context.getResources().getDimensionPixelSize(R.dimen.audio_thumb_width) / 2;
    int thumbHeight = this.context.getResources().getDimensionPixelOffset(R.dimen.audio_touch_padding);
    binding.seekBar.setPadding(thumbWidth, thumbHeight, thumbWidth, thumbHeight);
    binding.seekBar.setClickable(true);
    binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek. The setProgress calls from updateViews arrive with fromUser false
        // and are ignored, so polling does not trigger seeks. The seek bar itself is not redrawn
        // because it already shows the dragged value.
        if(fromUser) {
          position = progress;
          seekTo((int)position);
          AudioComponent.this.updateViews(true, false, false);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        LrsLog.info(TAG, "onStartTrackingTouch, seekBar progress: " + seekBar.getProgress());
        // beginSeek and endSeek bracket a drag. The service stores the start position and, at the
        // end, decides through SeekDetector whether to send a seek statement.
        mediaPlayer.beginSeek(seekBar.getProgress());
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        LrsLog.info(TAG, "onStopTrackingTouch, seekBar progress: " + seekBar.getProgress());
        mediaPlayer.endSeek(seekBar.getProgress());
      }
    });

    binding.audioCloseBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // When pauseOnBack is set, a playing track is paused first. The service is stopped only if
        // the player is not playing afterwards, so with pauseOnBack off, playback continues after
        // the screen closes.
        if(pauseOnBack && mediaPlayer != null && mediaPlayer.isPlaying()) {
          pauseMedia();
        }
        if(mediaPlayer != null && !mediaPlayer.isPlaying()) {
          mediaPlayer.stopService();
        }
        AudioComponent.this.getActivity().onBackPressed();
      }
    });

    binding.skipBack.setOnClickListener(v -> onRewindClick(v));
    binding.skipForward.setOnClickListener(v -> onForwardClick(v));
    // Skip buttons become clickable in onReady.
    binding.skipBack.setClickable(false);
    binding.skipForward.setClickable(false);
  }

  private void onRewindClick(View v) {
    // Skips relative to the live player position. With a position of 12000 ms and skipSeconds 5,
    // it seeks to 7000. refreshPosition then reads the position back into the label and seek bar.
    mediaPlayer.seekTo((int)(mediaPlayer.getPosition() - skipSeconds * 1000), true);
    refreshPosition();
  }

  private void onForwardClick(View v) {
    mediaPlayer.seekTo((int)(mediaPlayer.getPosition() + skipSeconds * 1000), true);
    refreshPosition();
  }

  private void onSpeedClick(View v) {
    this.toggleSpeedPanel();
  }

  private void pauseMedia() {
    mediaPlayer.pause();
  }

  private void showPausedState() {
    binding.playBtn.setImageResource(R.drawable.ic_play_video);
    handler.removeCallbacks(progressUpdater);
  }

  private void playMedia() {
    mediaPlayer.play();
  }

  public void setCloseVisible(boolean visible) {
    binding.audioCloseBtn.setVisibility(visible ? VISIBLE : GONE);
  }

  @Override
  public void onReady() {
    // Duration and position come from the service once the media is prepared. Using the duration
    // as the seek bar max maps one progress step to one millisecond.
    this.duration = mediaPlayer.getDuration();
    this.position = mediaPlayer.getPosition();
    binding.seekBar.setMax((int)this.duration);
    binding.playBtn.setClickable(true);
    binding.seekBar.setEnabled(true);
    binding.skipBack.setClickable(true);
    binding.skipForward.setClickable(true);
    updateViews(true, true, true);
    updatePlaybackSpeed();
  }

  @Override
  public void onSpeedChanged(float speed) {
    // The new speed is applied only on API 23 or later with a player attached. The panel still
    // closes and the label still updates in every case.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.mediaPlayer != null) {
      final PlaybackParams playbackParams = new PlaybackParams();
      playbackParams.setSpeed(speed);
      this.mediaPlayer.setPlaybackParams(playbackParams);
    }
    this.toggleSpeedPanel();
    this.updateSpeedLabel();
  }

  @Override
  public void onPaused() {
    showPausedState();
  }

  @Override
  public void onStarted() {
    showPlayingState();
  }

  @Override
  public void onClick(View view) {
    // Only the play button is routed here. It toggles by asking the service whether it is playing.
    if ( mediaPlayer == null ) {
      LrsLog.info(TAG, "the mediaPlayer can not ne null");
      return;
    }

    int id = view.getId();

    if ( id == R.id.playBtn ) {
      if ( mediaPlayer.isPlaying() ) {
        pauseMedia();
      }
      else {
        playMedia();
      }
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Attaches the inflated layout to this view. Every other method reads binding, so nothing may
    // touch it before this runs.
    this.binding = AudioControllerBinding.inflate(LayoutInflater.from(this.context), this, true);

    this.skipSeconds = getResources().getInteger(R.integer.player_skip_seconds);
    // A zero or negative resource value falls back to 5 seconds.
    if(this.skipSeconds <= 0) {
      this.skipSeconds = 5;
    }

    this.setupControls();
    this.binding.playBtn.setOnClickListener(this);
    // Play stays unclickable until onReady.
    this.binding.playBtn.setClickable(false);

    this.binding.playbackSpeed.setOnClickListener(view -> onSpeedClick(view));
    this.binding.playbackSpeedView.setOnPlaybackSpeedChanged(this);
    this.updateSpeedLabel();
  }

  /**
   * Stops the polling loop without changing the play icon or the service state.
   */
  public void stopProgressUpdates() {
    handler.removeCallbacks(progressUpdater);
  }

  /**
   * pauseOnBack controls the close button's behaviour. The background color is also applied to the
   * cover image placeholder and to the speed panel.
   */
  public void bind(String title, int backgroundColor, PdfReaderControl application, String imageUrl, boolean pauseOnBack) {
    this.pauseOnBack = pauseOnBack;
    this.binding.title.setText(title);
    this.setBackgroundColor(backgroundColor);
    ImageLoader.load(getContext(), imageUrl, binding.coverImage, backgroundColor, application);
    String placeholderLabel = application.getLocalizedString("", "");
    binding.placeholderImage.setVisibility(TextUtils.isEmpty(placeholderLabel) ? VISIBLE : GONE);
    this.binding.playbackSpeedView.setCustomBackgroundColor(backgroundColor);
  }

  /**
   * Redraws immediately from the stored position and duration, which stay 0 until onReady.
   * Callbacks only arrive once this component is registered through the binder's
   * setPlaybackListener.
   */
  public void setMediaPlayer(AudioService.PlaybackBinder mediaPlayer) {
    this.mediaPlayer = mediaPlayer;
    updateViews(true, true, true);
    this.updatePlaybackSpeed();
  }

  public void setTitle(String titleStr) {
    binding.title.setText(titleStr);
  }

  /**
   * Repeats the banner height computation from setupControls using the current screen height.
   */
  public void resizeBanner() {
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)binding.coverImage.getLayoutParams();
    layoutParams.height = Resources.getSystem().getDisplayMetrics().heightPixels * getResources().getInteger(R.integer.audio_layer_img_banner_percentage_height) / 100;
    binding.coverImage.setLayoutParams(layoutParams);
  }}
