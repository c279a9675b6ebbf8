package com.evtelix.content.players.media.video;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.j1_2;
import com.google.android.exoplayer2.source.o_2;

import f5.c_2;

import h5.e_2;

import z6.j_2;

/**
 * Wraps the player. play, pause and seekTo report to the PlaybackStateListener with the same
 * start, pause and seek rules as ObservableVideoView.
 */
public class PlayerController {
  private static final boolean PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS = true;
  private final int minBufferMs = 2000;
  private final int maxBufferMs = 5000;
  private final int bufferForPlaybackMs = 1500;
  private final int bufferForRebufferMs = 2000;

  private j1_2 player;

  private ObservableVideoView.PlaybackStateListener stateListener;
  private boolean awaitingStart = true;

  public PlayerController(Context context) {
    // The built configuration is not handed to the player
    new c_2.a_2()
      .b(new j_2(true, 16))
      .c(
        minBufferMs,
        maxBufferMs,
        bufferForPlaybackMs,
        bufferForRebufferMs
      )
      .e(-1)
      .d(PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS)
      .a();

    player = new j1_2.b_2(context).a();

    e_2 audioAttributes = new e_2.b_2()
      .e(1)
      .c(3)
      .a();

    player.e1(audioAttributes, true);
  }

  public void addListener(Player.EventListener listener) {
    player.P0(listener);
  }

  public void prepare() {
    player.a();
  }

  /**
   * Narrowed to int milliseconds, which covers about 24.8 days.
   */
  public int getCurrentPosition() {
    return (int) player.getCurrentPosition();
  }

  public long getDuration() {
    return player.getDuration();
  }

  public void pause(boolean withUserAction) {
    player.pause();
    // Position is read after pausing. Every pause is reported, even when already paused.
    dispatchState(withUserAction, (int) player.getCurrentPosition(), 2);
  }

  public void play(boolean withUserAction) {
    player.e();
    dispatchState(withUserAction, (int) player.getCurrentPosition(), 1);
  }

  public int getPlaybackState() {
    return player.z();
  }

  public void seekTo(int millis, boolean withUserAction) {
    player.f0(millis);
    // Reports the requested millis, not the position the player settles on.
    dispatchState(withUserAction, millis, 3);
  }

  public j1_2 getPlayer() {return player;}

  public void setMediaItem(MediaItem mediaItem) {
    player.l0(mediaItem);
  }

  public void setMediaSource(o_2 mediaSource) {
    player.f1(mediaSource);
  }

  public void setStateListener(ObservableVideoView.PlaybackStateListener stateListener) {
    this.stateListener = stateListener;
  }

  public void setPlaybackSpeed(PlaybackParameters playbackParams) {
    player.d(playbackParams);
  }

  public void release() {
    player.k1();
    player.Z0();
  }

  private void dispatchState(boolean withUserAction, int pos, int state) {
    switch (state) {
      case 1:
        // onStarted only after creation or a pause. A play while already started is not reported
        // again, even after a seek.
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
        // Re-arms onStarted for the next play.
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
