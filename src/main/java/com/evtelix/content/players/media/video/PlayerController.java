/*
 * Wraps a SimpleExoPlayer built with a short-buffer load control and audio attributes with focus
 * handling, and exposes the calls NxVideoView makes. play, pause and seekTo also report to an
 * optional PlaybackStateListener and pass the withUserAction flag on. onStarted fires once per
 * start until the next pause.
 */
package com.evtelix.content.players.media.video;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;

public class PlayerController {
  private static final boolean PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS = true;
  /**
   * The loader keeps between 2000 and 5000 ms buffered. Playback begins once 1500 ms is buffered,
   * or 2000 ms after a rebuffer.
   */
  private final int minBufferMs = 2000;
  private final int maxBufferMs = 5000;
  private final int bufferForPlaybackMs = 1500;
  private final int bufferForRebufferMs = 2000;

  private SimpleExoPlayer player;

  private ObservableVideoView.PlaybackStateListener stateListener;
  private boolean awaitingStart = true;

  public PlayerController(Context context) {
    // The built configuration is handed to the player
    DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
      .setAllocator(new DefaultAllocator(true, 16))
      .setBufferDurationsMs(
        minBufferMs,
        maxBufferMs,
        bufferForPlaybackMs,
        bufferForRebufferMs
      )
      .setTargetBufferBytes(-1)
      .setPrioritizeTimeOverSizeThresholds(PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS)
      .build();

    player = new SimpleExoPlayer.Builder(context).setLoadControl(loadControl).build();

    AudioAttributes audioAttributes = new AudioAttributes.Builder()
      .setUsage(1)
      .setContentType(3)
      .build();

    // true lets the player request and manage audio focus itself.
    player.setAudioAttributes(audioAttributes, true);
  }

  public void addListener(Player.EventListener listener) {
    player.addListener(listener);
  }

  public void prepare() {
    player.prepare();
  }

  public int getCurrentPosition() {
    return (int) player.getCurrentPosition();
  }

  public long getDuration() {
    return player.getDuration();
  }

  public void pause(boolean withUserAction) {
    player.pause();
    // Reports the position read after pausing.
    dispatchState(withUserAction, (int) player.getCurrentPosition(), 2);
  }

  public void play(boolean withUserAction) {
    player.play();
    dispatchState(withUserAction, (int) player.getCurrentPosition(), 1);
  }

  public int getPlaybackState() {
    return player.getPlaybackState();
  }

  public void seekTo(int millis, boolean withUserAction) {
    player.seekTo(millis);
    // Reports the requested millis, not a position read back from the player.
    dispatchState(withUserAction, millis, 3);
  }

  public SimpleExoPlayer getPlayer() {return player;}

  public void setMediaItem(MediaItem mediaItem) {
    player.setMediaItem(mediaItem);
  }

  public void setMediaSource(MediaSource mediaSource) {
    player.setMediaSource(mediaSource);
  }

  public void setStateListener(ObservableVideoView.PlaybackStateListener stateListener) {
    this.stateListener = stateListener;
  }

  public void setPlaybackSpeed(PlaybackParameters playbackParams) {
    player.setPlaybackParameters(playbackParams);
  }

  /**
   * Stops, then releases; the wrapped player can't be used afterwards.
   */
  public void release() {
    player.stop();
    player.release();
  }

  /**
   * awaitingStart starts true, so the first play reports onStarted. Later play calls stay silent
   * until a pause sets it again; seeks leave it as it is.
   */
  private void dispatchState(boolean withUserAction, int pos, int state) {
    switch (state) {
      case 1:
        if (awaitingStart) {
          if (stateListener != null) {
            stateListener.onStarted(withUserAction, pos);
          }
          awaitingStart = false;
        }
        break;
      case 2:
        if (stateListener != null) {
          stateListener.onPaused(withUserAction, pos);
        }
        awaitingStart = true;
        break;
      case 3:
        if (stateListener != null) {
          stateListener.onSeeked(pos, withUserAction);
        }
        break;
    }
  }

  public boolean isPlaying() {
    return player.isPlaying();
  }
}
