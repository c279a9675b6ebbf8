/*
 * Puts a custom control overlay over an ExoPlayer-backed PlayerController. The overlay has
 * play/pause, a seek bar, skip buttons, a slide-up speed picker and a fullscreen toggle that moves
 * this view into the activity's content root. Player state callbacks drive the loading spinner,
 * keep-screen-on, a once-per-source prepared hook and an end-of-playback hook, and forward to
 * MediaPlayer-style listeners set by the host. Two handlers run timers: uiHandler hides the
 * controls after 3150 ms and ticks the seek bar while the controls are shown, and progressHandler
 * refreshes cachedPosition for getCurrentPosSafe. Content is loaded through setVideoPath or
 * setVideoUri, which reset the prepare state before calling prepare.
 */
package com.evtelix.content.players.media.video;

import com.intuition.hle.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;
import java.util.Map;

import app.epub.reader.EpubUtils;


import app.epub.binding.NxVideoViewBinding;

import lrs.server.LrsLog;

public class NxVideoView extends RelativeLayout implements PlaybackSpeedView.SpeedChangeListener {
  private static final String TAG = "NxVideoView";
  /**
   * Length in ms, copied from the player in onPrepared. It stays 0 until then, and while it is 0
   * updateProgress leaves the seek bar alone.
   */
  private int duration;
  private boolean fullscreen;
  /**
   * Parent captured at the first fullscreen toggle and kept, so leaving fullscreen returns the
   * view to the same place.
   */
  private ViewGroup originalParent;
  /**
   * Stays -1 until entering fullscreen records the configuration orientation.
   */
  private int savedOrientation = -1;
  /**
   * Records whether playback was running when fullscreen toggled. onPrepared acts on it only
   * together with a pending seek position, then clears it.
   */
  private boolean resumeOnPrepare;
  /**
   * Last value reported by onIsPlayingChanged, returned by isPlayingCached without querying the
   * player.
   */
  private boolean playing;
  /**
   * Boxed, so an unset value (null) counts as hidden when setControlsVisible fades the fullscreen
   * and close buttons.
   */
  private Boolean fullscreenVisible;
  private Boolean backVisible;
  private int skipSeconds;

  private MediaPlayer.OnCompletionListener completionListener;
  private MediaPlayer.OnPreparedListener preparedListener;
  private MediaPlayer.OnErrorListener errorListener;

  private NxVideoViewBinding binding;
  /**
   * Keeps onPrepared to one call per loaded source, even though the ready state comes back after
   * each buffering.
   */
  private boolean prepared = false;
  /**
   * What 1 asks for is hiding the controls after a delay; what 2 asks for is one seek-bar refresh.
   */
  private final Handler uiHandler = new ControlsHandler(this);
  private PlayerController player;
  private boolean slideVisible = false;

  private final Handler progressHandler = new Handler();
  /**
   * Position in ms written by updatePosition and read by getCurrentPosSafe.
   */
  private int cachedPosition;
  private final Runnable positionUpdater = new Runnable() {
    @Override
    public void run() {
      updatePosition();
    }
  };

  public NxVideoView(
    @NonNull Context context,
    @Nullable AttributeSet attrs
  ) {
    super(context, attrs);
    init(context);
  }

  public NxVideoView(
    @NonNull Context context,
    @Nullable AttributeSet attrs,
    int defStyleAttr
  ) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * Holds the view through a WeakReference, so queued delayed messages keep no strong reference to
   * it; messages that arrive after it is collected are dropped.
   */
  private static class ControlsHandler extends Handler {
    private final WeakReference<NxVideoView> viewRef;

    ControlsHandler(NxVideoView v) {
      viewRef = new WeakReference<>(v);
    }

    @Override
    public void handleMessage(Message msg) {
      NxVideoView v = viewRef.get();
      if (v == null || v.binding.exoplayerView == null) return;

      switch (msg.what) {
        case 1: // auto hide
          // While paused or while the thumb is being dragged, the hide is put off by re-queuing
          // the same message 3150 ms later instead of hiding.
          if (v.player.isPlaying() && !v.userSeeking) {
            v.hideControls();
          } else {
            Message hide = obtainMessage(1);
            removeMessages(1);
            sendMessageDelayed(hide, 3150);
          }
          break;

        case 2: // progress
          int pos = v.updateProgress();
          if (!v.userSeeking && v.isControlsVisible() && v.player.isPlaying()) {
            // Aligns the next tick to the next whole second of playback: at 2300 ms the delay is
            // 700 ms. The chain ends once the controls hide, a drag starts or playback stops;
            // showControlsTemporarily starts it again.
            long delay = 1000 - (pos % 1000);
            sendMessageDelayed(obtainMessage(2), delay);
          }
          break;
      }
    }
  }

  // ────────────── SEEK / PROGRESS ──────────────

  private boolean userSeeking;
  private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      if (!fromUser) return;
      // The bar runs 0..1000 (setMax in setupPlayer), so progress is per mille of duration: 250 on
      // a 120000 ms video is 30000 ms. While dragging only the time label changes; the seek waits
      // for release.
      long newPos = player.getDuration() * progress / 1000L;
      binding.timeCurrent.setText(formatTime((int) newPos));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
      showControlsTemporarily();
      userSeeking = true;
      // Stops the progress ticks so they can't move the thumb under the finger.
      uiHandler.removeMessages(2);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
      // Same per-mille mapping, seeking once on release and flagged as a user action so the state
      // listener receives onSeeked.
      long newPos = player.getDuration() * seekBar.getProgress() / 1000L;
      player.seekTo((int) newPos, true);
      userSeeking = false;
      updateProgress();
      updatePlayPauseButton();
      showControlsTemporarily();
      // Restarts the progress tick chain that onStartTrackingTouch stopped.
      uiHandler.sendEmptyMessage(2);
    }
  };

  private final View.OnClickListener playClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      togglePlayback();
      showControlsTemporarily();
    }
  };

  private final View.OnClickListener fullscreenClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Moves this view itself between originalParent and the first child of android.R.id.content.
      // The playing flag and current position go into resumeOnPrepare and pendingSeekPosition,
      // which onPrepared applies.
      fullscreen = !fullscreen;
      binding.fullScreenButton.setImageResource(fullscreen ? R.drawable.ic_exit_fullscreen : R.drawable.ic_fullscreen);
      Activity activity = getActivity();
      if (originalParent == null) {
        originalParent = (ViewGroup) getParent();
      }
      ViewGroup contentLayout = (activity.findViewById(android.R.id.content));
      ViewGroup contentParent = (ViewGroup) contentLayout.getChildAt(0);
      resumeOnPrepare = player.isPlaying();
      if (fullscreen) {
        // Orientation is saved only when entering fullscreen; the exit path reads the saved value.
        savedOrientation = getResources().getConfiguration().orientation;
      }
      int position = player.getCurrentPosition();
      // A position of 0 leaves any earlier pendingSeekPosition unchanged.
      if (position != 0) {
        pendingSeekPosition = position;
      }
      // When isTablet is false the activity is forced to landscape for fullscreen and to portrait
      // on exit; otherwise the orientation is left as it is.
      if (!getResources().getBoolean(R.bool.isTablet)) {
        activity.setRequestedOrientation(
          fullscreen
            ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        );
        // On exit, if the configuration reports an undefined orientation, the orientation saved on
        // entry is requested instead.
        if (!fullscreen && getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED) {
          activity.setRequestedOrientation(savedOrientation);
        }
      }
      // Removal comes before addView because a view may have only one parent; adding it while
      // still attached throws IllegalStateException.
      if (fullscreen) {
        originalParent.removeView(NxVideoView.this);
        contentParent.addView(NxVideoView.this);
      } else {
        contentParent.removeView(NxVideoView.this);
        originalParent.addView(NxVideoView.this);
      }
    }
  };

  /**
   * Position in ms that onPrepared seeks to when it is above 0, then resets to 0.
   */
  private int pendingSeekPosition;
  private void togglePlayback() {
    if (player.isPlaying()) {
      player.pause(true);
    } else {
      // At or past the end, play restarts from 0. While duration is still 0 before onPrepared,
      // every non-negative position meets this test.
      if (player.getCurrentPosition() >= duration) {
        player.seekTo(0, true);
      }
      player.play(true);
    }
    updatePlayPauseButton();
  }

  /**
   * Fades alpha to 0 over 250 ms and sets GONE only when the animation ends. Views already GONE or
   * INVISIBLE return early, so no new animation starts for them.
   */
  private void fadeOut(final View v) {
    if (v.getVisibility() == View.GONE || v.getVisibility() == View.INVISIBLE) return;
    v.animate().alpha(0f).setDuration(250).setListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        v.setVisibility(View.GONE);
      }
    });
  }

  /**
   * Fades the title and the controls and stops the progress ticks. The auto-hide message is left
   * as it is.
   */
  private void hideControls() {
    setTitleVisible(false);
    setControlsVisible(false);
    uiHandler.removeMessages(2);
  }

  /**
   * The binding is inflated without a parent and then added as a child of this layout.
   */
  private void init(Context context) {
    // inflate binding root and attach to this view
    binding = NxVideoViewBinding.inflate(LayoutInflater.from(context));
    addView(binding.getRoot());
    binding.playbackSpeedView.setOnPlaybackSpeedChanged(this);
    // Top padding equal to the status bar height places the close button below the status bar.
    binding.videoCloseButton.setPadding(0, EpubUtils.getStatusBarHeight(context), 0, 0);
    skipSeconds = getResources().getInteger(R.integer.player_skip_seconds);
    // Falls back to 5 seconds when the resource value is zero or negative.
    if (skipSeconds <= 0) skipSeconds = 5;
    setupPlayer();
  }

  private void setupPlayer() {
    player = new PlayerController(getContext());
    binding.exoplayerView.setPlayer(player.getPlayer());
    // Turns off the PlayerView's built-in controller so only this overlay handles input.
    binding.exoplayerView.setUseController(false);
    // Created here, before any formatTime call; formatTime reuses this one buffer.
    formatBuilder = new StringBuilder();
    formatter = new Formatter(formatBuilder, Locale.getDefault());
    binding.mediaControllerProgress.setOnSeekBarChangeListener(seekListener);
    // A maximum of 1000 makes every progress value per mille of duration.
    binding.mediaControllerProgress.setMax(1000);
    binding.playButton.setOnClickListener(playClickListener);
    binding.fullScreenButton.setImageResource(fullscreen ? R.drawable.ic_exit_fullscreen : R.drawable.ic_fullscreen);
    binding.fullScreenButton.setOnClickListener(fullscreenClickListener);

    player.addListener(new Player.Listener() {
      @Override
      public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        LrsLog.info(TAG, "onPlaybackSuppressionReasonChanged playbackSuppressionReason: " + playbackSuppressionReason);
      }

      @Override
      public void onIsLoadingChanged(boolean isLoading) {
        LrsLog.info(TAG, "onIsLoadingChanged isLoading: " + isLoading);
      }

      @Override
      public void onPlayerError(@NonNull ExoPlaybackException error) {
        LrsLog.info(TAG, "onPlayerError state: " + error);
        // Shows a Snackbar on the activity content root, then notifies errorListener with no
        // MediaPlayer and zero codes.
        Snackbar.make(
          getActivity().findViewById(android.R.id.content),
          R.string.content_lib_video_player_error,
          Snackbar.LENGTH_LONG
        ).show();
        if(errorListener != null) {
          errorListener.onError(null, 0, 0);
        }
      }

      @Override
      public void onTimelineChanged(@NonNull Timeline timeline, int reason) {
        LrsLog.info(TAG, "onTimelineChanged timeline: " + timeline + "  ;   reason: " + reason);
      }

      @Override
      public void onPlaybackStateChanged(int state) {
        LrsLog.info(TAG, "onPlaybackStateChanged state: " + state);
        // 4 = ended
        if (state == 4) {
          onPlaybackEnded();
        }
        // 3 = ready
        if (state == 3) {
          binding.videoViewProgress.setVisibility(GONE);
          // Only the first ready state after a source is set calls onPrepared; later ready states
          // after buffering just hide the spinner.
          if (!prepared) {
            prepared = true;
            onPrepared();
          }
        }
        // 2 = buffering
        if (state == 2) {
          binding.videoViewProgress.setVisibility(VISIBLE);
        }
        // 1 = idle
        setKeepScreenOn(
          state != 1 && state != 4
        );
        // Every state change restarts the cachedPosition refresh loop.
        updatePosition();
      }

      @Override
      public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        LrsLog.info(TAG, "onPlayWhenReadyChanged playWhenReady: " + playWhenReady);
      }

      @Override
      public void onIsPlayingChanged(boolean isPlaying) {
        LrsLog.info(TAG, "onIsPlayingChanged isPlaying: " + isPlaying);
        playing = isPlaying;
        updatePlayPauseButton();
      }
    });
    // Shows the controls once at setup and starts the auto-hide countdown.
    showControlsTemporarily();
    binding.videoCloseButton.setOnClickListener(this::onBackClicked);
    binding.skipBack.setOnClickListener(this::onRewindClicked);
    binding.skipForward.setOnClickListener(this::onForwardClicked);
    binding.playbackSpeed.setOnClickListener(this::onSlideClicked);
    updateSpeedLabel();
  }

  /**
   * The info container's visibility stands for the whole overlay. During a fade-out it stays
   * VISIBLE until the 250 ms animation ends.
   */
  private boolean isControlsVisible() {
    return binding.videoInfoContainer.getVisibility() == View.VISIBLE;
  }

  private void onBackClicked(View v) {
    getActivity().onBackPressed();
  }

  // ────────────── SKIP / SLIDE ──────────────
  private void onRewindClicked(View v) {
    // The skip distance is skipSeconds converted to ms. The target isn't bounded here, so near the
    // start it can be negative and near the end it can pass duration.
    player.seekTo(getCurrentPosition() - (skipSeconds * 1000), true);
    updateProgress();
  }

  private void onForwardClicked(View v) {
    player.seekTo(getCurrentPosition() + (skipSeconds * 1000), true);
    updateProgress();
  }

  /**
   * One buffer shared by every formatTime call and reset each time. Each result is a new String,
   * so earlier results stay valid.
   */
  StringBuilder formatBuilder;
  Formatter formatter;

  private void onSlideClicked(View v) {
    toggleSlide();
  }

  /**
   * Returns the player position in ms, or 0 without touching the UI while dragging. Per mille:
   * 45000 of 180000 ms sets the bar to 250. While duration is 0 the bar is skipped, which avoids
   * dividing by zero.
   */
  private int updateProgress() {
    if (binding.exoplayerView == null || userSeeking) return 0;
    long now = player.getCurrentPosition();
    if (duration > 0) {
      long progress = 1000L * now / duration;
      binding.mediaControllerProgress.setProgress((int) progress);
    }
    binding.time.setText(formatTime(duration));
    binding.timeCurrent.setText(formatTime((int) now));
    return (int) now;
  }

  private void toggleSlide() {
    setSlideVisible(!slideVisible);
  }

  private void setSlideVisible(boolean b) {
    slideVisible = b;
    // The 600 ms slide-from-bottom transition is started on the picker's parent before the
    // visibility change, so that change is what gets animated.
    Slide slide = new Slide(Gravity.BOTTOM);
    slide.setDuration(600);
    slide.addTarget(binding.playbackSpeedView);
    TransitionManager.beginDelayedTransition((ViewGroup) binding.playbackSpeedView.getParent(), slide);
    binding.playbackSpeedView.setVisibility(b ? VISIBLE : GONE);
  }

  private void setTitleVisible(boolean b) {
    if (b) {
      fadeIn(binding.title);
    } else {
      fadeOut(binding.title);
    }
  }
  // ────────────── UI VISIBILITY ──────────────

  private void setControlsVisible(boolean b) {
    if (b) {
      fadeIn(binding.videoInfoContainer);
      fadeIn(binding.playbackContainer);
      if (Boolean.TRUE.equals(fullscreenVisible)) fadeIn(binding.fullScreenButton);
      fadeIn(binding.overlay);
      if (Boolean.TRUE.equals(backVisible)) fadeIn(binding.videoCloseButton);
    } else {
      fadeOut(binding.videoInfoContainer);
      fadeOut(binding.playbackContainer);
      if (Boolean.TRUE.equals(fullscreenVisible)) fadeOut(binding.fullScreenButton);
      fadeOut(binding.overlay);
      if (Boolean.TRUE.equals(backVisible)) fadeOut(binding.videoCloseButton);
    }
  }

  /**
   * The early return also needs alpha 1, so a view caught mid fade-out (still VISIBLE, alpha below
   * 1) is faded back in. A GONE view becomes VISIBLE only when the 250 ms animation ends.
   */
  private void fadeIn(final View v) {
    if (v.getVisibility() == View.VISIBLE && v.getAlpha() == 1f) return;
    v.animate().alpha(1f).setDuration(250).setListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        v.setVisibility(VISIBLE);
      }
    });
  }

  /**
   * Shows the overlay if it is hidden or mid-fade, starts a progress tick and restarts the 3150 ms
   * hide countdown. Removing message 1 first keeps one pending countdown, so each touch or key
   * press puts the hide off.
   */
  private void showControlsTemporarily() {
    if (!isControlsVisible() || binding.videoInfoContainer.getAlpha() < 1f) {
      setControlsVisible(true);
    }
    updatePlayPauseButton();
    uiHandler.sendEmptyMessage(2);
    Message hide = uiHandler.obtainMessage(1);
    uiHandler.removeMessages(1);
    uiHandler.sendMessageDelayed(hide, 3150);
  }

  // ────────────── UTILITIES ──────────────

  private Activity getActivity() {
    // Unwraps ContextWrapper layers until it finds an Activity. Returns null when the chain holds
    // none.
    Context ctx = getContext();
    while (ctx instanceof ContextWrapper) {
      if (ctx instanceof Activity) return (Activity) ctx;
      ctx = ((ContextWrapper) ctx).getBaseContext();
    }
    return null;
  }

  /**
   * Leaves out the hour field below one hour: 75000 ms gives 01:15, and 3725000 ms gives 1:02:05.
   */
  private String formatTime(int millis) {
    int totalSeconds = millis / 1000;
    int seconds = totalSeconds % 60;
    int minutes = (totalSeconds / 60) % 60;
    int hours = totalSeconds / 3600;

    formatBuilder.setLength(0);
    if (hours > 0) {
      return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
    } else {
      return formatter.format("%02d:%02d", minutes, seconds).toString();
    }
  }

  /**
   * Reschedules itself through progressHandler. It is also called on every state change, so
   * removing callbacks first keeps a single updater pending.
   */
  private void updatePosition() {
    // 1. Cache position safely
    cachedPosition = (player == null) ? 0 : (int) player.getCurrentPosition();
    LrsLog.info(TAG, "updateCurrentPosition: " + cachedPosition);

    // 2. Remove all pending callbacks
    progressHandler.removeCallbacks(positionUpdater);

    // 1 = idle
    int state = (player == null) ? 1 : player.getPlaybackState();

    // 3. Only post updates while the player is neither idle (1) nor ended (4)
    if (state != 1 && state != 4) {
      // Buffering and other active states that aren't ready refresh on a flat 1000 ms.
      long delay = 1000;
      // 3 = ready
      if (state == 3) {
        // When ready, the next refresh aligns to the next whole second, and gaps under 200 ms get
        // one more second: 4850 ms gives 150 + 1000 = 1150, and 4300 ms gives 700.
        long remainder = 1000 - (cachedPosition % 1000);
        if (remainder < 200) remainder += 1000;
        delay = remainder;
      }

      progressHandler.postDelayed(positionUpdater, delay);
    }
  }
  private void updateSpeedLabel() {
    binding.playbackSpeed.setText(binding.playbackSpeedView.getPlaybackSpeedLabel());
  }

  @Override
  public void onSpeedChanged(float newSpeedValue) {
    PlaybackParameters params = new PlaybackParameters(newSpeedValue);
    player.setPlaybackSpeed(params);
    toggleSlide();
    updateSpeedLabel();
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    int keyCode = event.getKeyCode();
    boolean uniqueDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
    switch (keyCode) {
      case KeyEvent.KEYCODE_HEADSETHOOK:
      case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
      case KeyEvent.KEYCODE_SPACE:
        if (uniqueDown) {
          togglePlayback();
          showControlsTemporarily();
          binding.playButton.requestFocus();
        }
        return true;
      case KeyEvent.KEYCODE_MEDIA_PLAY:
        if (uniqueDown && !player.isPlaying()) {
          player.play(true);
          updatePlayPauseButton();
          showControlsTemporarily();
        }
        return true;
      case KeyEvent.KEYCODE_MEDIA_STOP:
      case KeyEvent.KEYCODE_MEDIA_PAUSE:
        if (uniqueDown && player.isPlaying()) {
          player.pause(true);
          updatePlayPauseButton();
          showControlsTemporarily();
        }
        return true;
      case KeyEvent.KEYCODE_VOLUME_DOWN:
      case KeyEvent.KEYCODE_VOLUME_UP:
      case KeyEvent.KEYCODE_VOLUME_MUTE:
        return super.dispatchKeyEvent(event);

      case KeyEvent.KEYCODE_BACK:
      case KeyEvent.KEYCODE_MENU:
        if (uniqueDown && isControlsVisible()) {
          hideControls();
          return true;
        }
        return super.dispatchKeyEvent(event);
      default:
        showControlsTemporarily();
        return super.dispatchKeyEvent(event);
    }
  }

  public void releasePlayer() {
    player.release();
  }

  /**
   * Returns the value last cached by updatePosition without querying the player, so it can be up
   * to about a second old.
   */
  public int getCurrentPosSafe() {
    return cachedPosition;
  }

  public int getCurrentPosition() {
    return (int) player.getCurrentPosition();
  }

  public long getDuration() {
    return player.getDuration();
  }

  /**
   * Returns 0 until the first onPrepared; unlike getDuration, it doesn't query the player.
   */
  public int getDurationSafe() {
    return duration;
  }

  public void applyPadding() {
    int hPadding = getResources().getDimensionPixelSize(R.dimen.video_controls_left_right_padding);
    binding.playbackSpeedView.setPadding(hPadding, 0, hPadding, 0);
    binding.mainContainer.setPadding(hPadding, 0, hPadding, 0);
  }

  /**
   * The title is shown in both branches. Only the paused branch refreshes the progress, since the
   * tick chain runs only while playing.
   */
  public void updatePlayPauseButton() {
    if (player.isPlaying()) {
      setTitleVisible(true);
      binding.playButton.setImageResource(R.drawable.ic_pause_video);
    } else {
      updateProgress();
      setTitleVisible(true);
      binding.playButton.setImageResource(R.drawable.ic_play_video);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    showControlsTemporarily();
    if (slideVisible) {
      toggleSlide();
    }
    return true;
  }

  public void setTitle(String title) {
    binding.title.setText(title);
  }

  /**
   * Leaving fullscreen goes through the button's own click listener, so reparenting and
   * orientation handling stay in one place. Returns false in that case and true when not in
   * fullscreen.
   */
  public boolean handleBackPressed() {
    if (fullscreen) {
      binding.fullScreenButton.performClick();
      return false;
    }
    return true;
  }

  public boolean isPlayingNow() {
    return player.isPlaying();
  }

  public boolean isPlayingCached() {
    return playing;
  }

  /**
   * Runs on the ended state. The controls are shown without restarting the hide countdown, and the
   * completion listener receives no MediaPlayer.
   */
  public void onPlaybackEnded() {
    player.getDuration();
    updateProgress();
    setControlsVisible(true);
    updatePlayPauseButton();
    if(completionListener != null) {
      completionListener.onCompletion(null);
    }
  }

  /**
   * Runs once per source at the first ready state. preparedListener is called before duration is
   * copied, so getDurationSafe still returns the old value inside it. A pending position is
   * applied without the user-action flag, resuming only if resumeOnPrepare is set, and both are
   * then cleared.
   */
  public void onPrepared() {
    binding.videoViewProgress.setVisibility(GONE);
    if(preparedListener != null) {
      preparedListener.onPrepared(null);
    }
    duration = (int) player.getDuration();
    if (pendingSeekPosition > 0) {
      player.seekTo(pendingSeekPosition, false);
      if (resumeOnPrepare) player.play(false);
      resumeOnPrepare = false;
      pendingSeekPosition = 0;
    }
    showControlsTemporarily();
    updateProgress();
  }

  public void pausePlayback(boolean b) {
    player.pause(b);
  }

  public void seekTo(int currentPosition, boolean b) {
    player.seekTo(currentPosition, b);
  }

  @SuppressLint("NewApi")
  public void setVideoUri(Uri uri, Map<String, String> httpHeaders) {
    binding.videoViewProgress.setVisibility(View.VISIBLE);
    DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
    if (httpHeaders != null && httpHeaders.size() > 0) {
      httpFactory.setDefaultRequestProperties(httpHeaders);
    }

    MediaItem mediaItem = MediaItem.fromUri(uri);
    MediaSource mediaSource = new ProgressiveMediaSource.Factory(httpFactory).createMediaSource(mediaItem);

    player.setMediaSource(mediaSource);
    prepared = false;
    pendingSeekPosition = 0;
    resumeOnPrepare = false;
    player.prepare();
  }

  public void setBackVisible(boolean b) {
    backVisible = b;
    // The flag also decides whether setControlsVisible later fades this button.
    binding.videoCloseButton.setVisibility(b ? View.VISIBLE : GONE);
  }

  public void setFullscreenVisible(boolean b) {
    fullscreenVisible = b;
    binding.fullScreenButton.setVisibility(fullscreenVisible ? VISIBLE : GONE);
  }

  /**
   * Same reset as setVideoUri, but through a MediaItem and the player's default source, so no
   * custom headers are sent.
   */
  public void setVideoPath(String video) {
    binding.videoViewProgress.setVisibility(VISIBLE);
    MediaItem mediaItem = MediaItem.fromUri(video);

    player.setMediaItem(mediaItem);
    prepared = false;
    pendingSeekPosition = 0;
    resumeOnPrepare = false;
    player.prepare();
  }

  public void setOnPreparedListener(@Nullable MediaPlayer.OnPreparedListener preparedListener) {
    this.preparedListener = preparedListener;
  }

  public void setOnCompletionListener(@Nullable MediaPlayer.OnCompletionListener completionListener) {
    this.completionListener = completionListener;
  }

  public void setOnErrorListener(@Nullable MediaPlayer.OnErrorListener errorListener) {
    this.errorListener = errorListener;
  }

  /**
   * PlayerController reports start, pause and seek to this listener from its play, pause and
   * seekTo calls.
   */
  public void setVideoViewListener(ObservableVideoView.PlaybackStateListener listener) {
    player.setStateListener(listener);
    updatePlayPauseButton();
    showControlsTemporarily();
  }

}
