/*
 * A bound and started Service that owns one AudioFocusMediaPlayer and exposes it to the UI through
 * PlaybackBinder. Player callbacks for prepare, play, pause, seek, completion and error flow into
 * this class. It forwards ready, started and paused events to a single PlaybackListener, updates a
 * MediaNotification, flips the application's night-mode and read-only flags, and sends xAPI
 * statements through the application's document. A 100 ms timer refreshes the notification while
 * playing, and a 30 s timer reports progress and saves the position. The first play promotes the
 * service to the foreground, and stopPlayback or completion ends it.
 */
package com.evtelix.content.players.media.audio;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import app.pdf.reader.PdfReaderControl;

import app.content.fragment.ContentAudioFragment;

import lrs.server.LrsLog;

import position.PositionStore;

import app.media.SeekDetector;

import xapi.statements.BaseStatement;

import analytics.xapi.CompletedStatement;
import analytics.xapi.ExitedStatement;
import analytics.xapi.MediaType;
import analytics.xapi.PlaybackAction;
import analytics.xapi.PlaybackStatement;
import analytics.xapi.ProgressedStatement;
import analytics.xapi.SeekStatement;

import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class AudioService extends Service
    implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener,
        AudioFocusMediaPlayer.PlaybackListener,
        MediaPlayer.OnPreparedListener {

  private static final String TAG = "AudioService";

  private final PlaybackBinder binder = new PlaybackBinder();
  public PdfReaderControl application;
  private AudioFocusMediaPlayer player;
  private PositionStore tracker;
  private PlaybackListener playbackListener;
  private Timer trackingTimer;
  private TimerTask progressTask;
  /**
   * Only added to when non-null.
   */
  private Set<String> sentEvents;
  /**
   * Position captured when a seek drag begins, compared with the end position in onEnded.
   */
  private long seekStartPosition;
  /**
   * Last whole second pushed to the notification, so the notification is updated only once per
   * second.
   */
  private int lastSecond;
  /**
   * Last requested seek target, applied in onPrepared. It is reset to 0 when startPlayback
   * switches to a different media key.
   */
  private int pendingSeek;
  private String mediaId;
  private String mediaTitle;
  private String mediaCategory;
  private String mediaKey;
  private String mediaSource;
  private boolean resumable;
  private boolean autoPlay;
  private boolean inForeground;
  /**
   * Guards the one-time foreground promotion in onPlayed. stopPlayback clears it.
   */
  private boolean serviceStarted;
  private boolean sendStatements;
  /**
   * Set when the app task is swiped away. It makes stopAndSavePosition skip the exit statement.
   */
  private boolean removedByTask;
  /**
   * Limits the completed statement to one per startPlayback.
   */
  private boolean completionSent;
  private MediaNotification notifier;
  private Timer progressTimer;
  private float playbackSpeed = 1.0f;
  boolean logEnabled = false;

  private void registerListeners() {
    LrsLog.info(TAG, "addMediaListeners");
    player.setOnCompletionListener(this);
    player.setOnErrorListener(this);
    player.setOnPreparedListener(this);
    player.addListener(this);
  }

  private void recordEvent(String actionType, boolean fromBackground, boolean fromUserAction) {
    if ( sentEvents != null ) {
      sentEvents.add(actionType + fromBackground + fromUserAction);
    }
  }

  private void hideNotification() {
    ContentAudioFragment.clearPreferences(this);
  }

  /**
   * Sends the exit report unless the task was removed, in which case it only cancels the tracking
   * timer. If there is no error, it saves the current position when trackable and otherwise uses
   * -1, which skips the save. After an error the position stays 0 and 0 is saved. The player is
   * stopped only when trackable, then always reset and its notification preferences cleared.
   */
  private void stopAndSavePosition() {
    if (!removedByTask) {
      sendProgressReport();
    } else if (trackingTimer != null) {
      trackingTimer.cancel();
    }
    boolean isPrepared = player.isPrepared();
    boolean isTrackable = isPrepared && player.isActive() && this.mediaId != null;
    int position = 0;

    if ( !player.hasError() ) {
      if ( isTrackable ) {
        position = player.getCurrentPosition();
      }
      else {
        position = -1;
      }
    }

    if ( position >= 0 ) {
      new PositionStore(
          this.application.getDocument(),
          this.application.getDocument().getActor())
          .savePosition(this.mediaKey, position, null);
    }

    if ( !player.hasError() && isTrackable ) {
      player.stop();
    }

    player.reset();

    hideNotification();
  }

  /**
   * Passes the flag to setNightMode and its inverse to setReadOnly. Pause and destroy pass true,
   * and play passes false.
   */
  private void setMediaSessionActive(boolean active) {
    application.setNightMode(active);
    application.setReadOnly(!active);
  }

  /**
   * Cancelling the tracking timer first prevents a progressed statement after the exit. The exit
   * and completion check run only for an error-free, prepared, active player.
   */
  private void sendProgressReport() {
    if (trackingTimer != null) {
      trackingTimer.cancel();
    }
    if(isActivePlayback()) {
      BaseStatement statement = new ExitedStatement(
          this.application.getDocument().getActor(),
          this.mediaId, this.mediaTitle,
          this.mediaKey,
          this.mediaCategory,
          this.player.getCurrentPosition(),
          MediaType.AUDIO,
          this.mediaSource);
      if (sendStatements) {
        statement.enableAlwaysProxy();
      }

      this.application.getDocument().send(statement);
      checkCompletion(player.getCurrentPosition(), player.getDuration());
    }
  }

  private void configurePlayer() {
    player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    registerListeners();
  }

  private boolean isActivePlayback() {
    return player != null
        && !player.hasError()
        && player.isPrepared()
        && player.isActive();
  }

  /**
   * MediaPlayer throws from isPlaying in some states. Any exception is read as not playing.
   */
  private boolean isPlayingSafe() {
    boolean isPlaying = false;
    try {
      isPlaying = player.isPlaying();
    }
    catch ( Exception unimportant) {}

    return isPlaying;
  }

  private void sendCompletedEvent(int position) {
    if(!completionSent) {

      LrsLog.info(TAG, "sendCompletedStatement, duration: " + position);
      LrsLog.info(TAG, "sendCompletedStatement, completionStatementSent: " + completionSent);
      BaseStatement statement = new CompletedStatement(
          this.application.getDocument().getActor(),
          this.mediaId,
          this.mediaTitle,
          this.mediaKey,
          this.mediaCategory,
          position,
          MediaType.AUDIO,
          this.mediaSource);
      if (sendStatements) {
        statement.enableAlwaysProxy();
      }

      this.application.getDocument().send(statement);
      completionSent = true;
    }
  }

  /**
   * inForeground and reason are plain strings, such as "foreground" or "background" and
   * "user_action" or "error".
   */
  private void sendPlaybackEvent(PlaybackAction action, long position, String inForeground, String reason) {
    LrsLog.info(TAG, "sendPlayBackStatement action: " + action);
    BaseStatement statement = new PlaybackStatement(
        this.application.getDocument().getActor(),
        MediaType.AUDIO,
        action,
        this.mediaId,
        this.mediaTitle,
        this.mediaKey,
        position,
        inForeground,
        reason,
        this.mediaCategory,
        this.mediaSource);

    if (sendStatements) {
      statement.enableAlwaysProxy();
    }
    this.application.getDocument().send(statement);
  }

  private void sendSeekEvent(long start, long to) {
    LrsLog.verbose(TAG, "sendSeekToStatement, type: " + MediaType.AUDIO);
    LrsLog.verbose(TAG, "sendSeekToStatement, start: " + start);
    LrsLog.verbose(TAG, "sendSeekToStatement, to: " + to);
    LrsLog.verbose(TAG, "sendSeekToStatement, title: " + this.mediaTitle);
    BaseStatement statement = new SeekStatement(
        this.application.getDocument().getActor(),
        MediaType.AUDIO,
        this.mediaId,
        this.mediaTitle,
        this.mediaKey,
        start,
        to,
        this.mediaCategory,
        this.mediaSource);

    if (sendStatements) {
      statement.enableAlwaysProxy();
    }

    this.application.getDocument().send(statement);
  }

  /**
   * stopTimers first keeps a single progress timer. Ticks run on the timer thread every 100 ms,
   * but the notification only changes when the whole second changes. For example, 4100 ms and 4900
   * ms both give second 4, so only the first of them triggers an update.
   */
  private void startProgressTimer() {
    stopTimers();

    progressTimer = new Timer("progress timer");
    progressTask = new TimerTask() {
      @Override
      public void run() {
        if (player != null && player.isActive() && player.isPlaying()) {
          int position = player.getCurrentPosition();
          if(lastSecond != position / 1000) {
            lastSecond = position / 1000;
            notifier.updateProgress(player.getDuration(), position);
          }
        }
      }
    };
    progressTimer.schedule(progressTask, 0, 100);
  }

  /**
   * Replaces any earlier tracking timer. stopTimers does not touch this one; only
   * sendProgressReport and this method cancel it.
   */
  private void startTrackingTimer() {
    if (this.trackingTimer != null) {
      this.trackingTimer.cancel();
    }

    this.trackingTimer = new Timer("tracking timer");
    TimerTask task = new TimerTask() {
      @Override
      public void run() {
        if (isActivePlayback() && player.isPlaying()) {
          int position = player.getCurrentPosition();
          BaseStatement statement = new ProgressedStatement(
              application.getDocument().getActor(),
              mediaId,
              mediaTitle,
              mediaKey,
              mediaCategory,
              position,
              MediaType.AUDIO,
              inForeground ? "foreground"
              : "background",
              mediaSource);
          if (sendStatements) {
            statement.enableAlwaysProxy();
          }

          application.getDocument().send(statement);
          // Saves the position through the tracker every 30 s, so a killed process resumes near
          // where it stopped.
          tracker.savePosition(mediaKey, position, null);
          checkCompletion(player.getCurrentPosition(), player.getDuration());
        }
      }
    };

    // The first report comes 30 s after startPlayback, then every 30 s.
    this.trackingTimer.schedule(task, 30000, 30000);
  }

  /**
   * Cancels the notification progress timer and its task only.
   */
  private void stopTimers() {
    if(progressTimer != null) {
      progressTimer.cancel();
    }
    if(progressTask != null) {
      progressTask.cancel();
    }
  }

  private void releaseAndStop() {
    application.save();
    stopSelf();
  }

  /**
   * Abandons audio focus, removes the foreground notification, saves the application and stops the
   * service. Clearing serviceStarted lets the next play promote the service again.
   */
  private void stopPlayback() {
    if(player != null) {
      player.abandonFocus();
    }
    notifier.stopForegroundNotification(this);
    releaseAndStop();
    serviceStarted = false;
  }

  /**
   * Intents without the "NotificationACTION" extra are ignored. "Play" toggles playback. "Close"
   * stops the service only when nothing is playing, so a running track cannot be closed from the
   * notification.
   */
  private void handleNotificationAction(Intent intent) {
    String action = intent.getStringExtra("NotificationACTION");
    if (action == null) {
      return;
    }
    switch (action) {
      case "Play":
        if(player != null) {
          if (player.isPlaying()) {
            player.pauseWithNotify(true);
          }
          else {
            player.playAndNotify(true);
            startProgressTimer();
          }
        }
        break;
      case "Close":
        if(!player.isPlaying()) {
          stopTimers();
          stopPlayback();
        }
        break;
    }
  }

  protected void checkCompletion(int position, int duration) {
    // completion threshold in percent of the duration
    int progress = application.getCurrentPage();
    boolean canComputeProgress = progress > 0 && duration > 0;

    // The threshold is a percentage of the duration. For example, a duration of 240000 ms at 80
    // gives 240000 * 0.8 = 192000, so any position from 192000 ms sends the completed statement. A
    // progress or duration of 0 or less never completes.
    if ( canComputeProgress && position >= (int) (duration * (progress / 100.0F)) ) {
      sendCompletedEvent(position);
    }
  }


  //--------------------------------------------------------------------------------------------

  // Player listener

  //--------------------------------------------------------------------------------------------

  @Override
  public void onPaused(boolean fromBackground, boolean fromUserAction, int position) {
    if(this.playbackListener != null) {
      this.playbackListener.onPaused();
    }
    setMediaSessionActive(true);
    LrsLog.info(TAG, "onPaused , failed: " + player.hasError());
    LrsLog.info(TAG, "onPaused , fromBackground: " + fromBackground);
    LrsLog.info(TAG, "onPaused , fromUser: " + fromUserAction);
    LrsLog.info(TAG, "onPaused , position: " + position);
    recordEvent("pause", fromBackground, fromUserAction);
    stopTimers();
    notifier.updatePlayState(true);
    // Pauses caused by something other than the user or an error, such as a focus loss, produce no
    // statement.
    if ( fromUserAction || player.hasError() ) {
      sendPlaybackEvent(
          PlaybackAction.PAUSE,
          position,
          fromBackground ? "background" :	"foreground",
          fromUserAction ? "user_action" : "error");
    }
  }

  @Override
  public void onUpdate(boolean fromBackground, boolean fromUserAction, int newPosition) {
    // Called by beginSeek with the drag start position.
    seekStartPosition = newPosition;
  }

  @Override
  public void onEnded(boolean fromBackground, boolean fromUserAction, int newPosition) {
    // A seek statement is sent only for user drags that SeekDetector classifies as a seek between
    // the stored start and the new position.
    if ( SeekDetector.isSeek(seekStartPosition, newPosition)
        && fromUserAction ) {
      sendSeekEvent(seekStartPosition, newPosition);
      notifier.updateProgress(player.getDuration(), player.getCurrentPosition());
    }
  }

  @Override
  public void onPlayed(boolean fromBackground, boolean fromUserAction, int position) {
    if(this.playbackListener != null) {
      this.playbackListener.onStarted();
    }

    // startForegroundService must be followed promptly by startForeground, which the notifier does
    // with id 111. Both happen only on the first play after the service is started or stopped.
    if ( !serviceStarted ) {
      serviceStarted = true;
      ContextCompat.startForegroundService(this, new Intent(this, AudioService.class));
      notifier.startForegroundNotification(this, 111);
    }

    setMediaSessionActive(false);
    LrsLog.fatal(TAG, "onStarted , fromBackground: " + fromBackground);
    LrsLog.fatal(TAG, "onStarted , fromUser: " + fromUserAction);
    LrsLog.fatal(TAG, "onStarted , position: " + position);
    recordEvent("play", fromBackground, fromUserAction);
    startProgressTimer();
    notifier.updatePlayState(false);
    if ( fromUserAction ) {
      // Reports RESUME when the media is resumable and at least 1000 ms in. For example, 1000
      // gives RESUME and 500 gives PLAY.
      sendPlaybackEvent(
          resumable && position > 999 ? PlaybackAction.RESUME : PlaybackAction.PLAY,
          position,
          fromBackground ? "background" :	"foreground",
          "user_action");
    }
  }

  @Override
  public void onStopped() {
    //do nothing
  }

  @Override
  public void onSought(boolean fromBackground, boolean fromUserAction, int msec) {
    LrsLog.info(TAG, "onSeekTo , fromBackground: " + fromBackground);
    LrsLog.info(TAG, "onSeekTo , fromUser: " + fromUserAction);
    LrsLog.info(TAG, "onSeekTo , msec: " + msec);
    recordEvent("seekTo", fromBackground, fromUserAction);
  }

  @Override
  public IBinder onBind(Intent intent) {
    LrsLog.info(TAG, "onBind");
    return binder;
  }

  @Override
  public void onCompletion(MediaPlayer mediaPlayer) {
    LrsLog.info(TAG, "onCompletion");
    // Uses the full duration as the final position. It does nothing if the threshold check already
    // sent the statement.
    sendCompletedEvent(mediaPlayer.getDuration());
    stopTimers();
    stopPlayback();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Requires the application class to be PdfReaderControl, otherwise the cast throws.
    application = (PdfReaderControl) getApplicationContext();
    this.player = new AudioFocusMediaPlayer(
        (AudioManager) getApplication().getSystemService(AUDIO_SERVICE));
    configurePlayer();
    this.tracker = new PositionStore(application.getDocument(), application.getDocument().getActor());
    this.notifier = new MediaNotification(this, application);
  }

  @Override
  public void onDestroy() {
    setMediaSessionActive(true);
    // Must run before release, because it reads and stops the player.
    stopAndSavePosition();
    player.release();
    super.onDestroy();
    stopTimers();
    application.clearSelection();
    LrsLog.verbose(TAG, "AudioServiceis stopped");
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    LrsLog.trace(TAG, "Playback Error");
    mp.reset();
    stopTimers();
    stopPlayback();
    // Returning true marks the error handled, so MediaPlayer does not invoke onCompletion, whose
    // pause event the listeners still get here.
    onPaused(false, false, player.getCurrentPosition());
    return true;
  }

  @Override
  public void onPrepared(MediaPlayer mediaPlayer) {
    if(this.playbackListener != null) {
      this.playbackListener.onReady();
    }
    // Applies the stored seek with false as the second argument. With autoPlay set, playback
    // starts right after.
    player.seekWithNotify(pendingSeek, false);
    if(autoPlay) {
      player.playQuietly(true);
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // A restarted sticky service receives a null intent. In that case it saves, stops and is not
    // restarted again.
    if(intent == null) {
      releaseAndStop();
      return START_NOT_STICKY;
    }
    handleNotificationAction(intent);
    LrsLog.info(TAG, "onStartCommand, flags: " + flags + ";  startId: " + startId);

    return START_STICKY;
  }

  @Override
  public void onTaskRemoved(Intent rootIntent) {
    super.onTaskRemoved(rootIntent);
    // Stopping here leads to onDestroy, where removedByTask skips the exit report.
    removedByTask = true;
    stopSelf();
  }

  @Override
  public boolean onUnbind(Intent intent) {
    LrsLog.info(TAG, "onUnbind");
    if (player != null) {
      // If still playing when the UI unbinds, the session flags are set for playback. Returning
      // true makes the platform call onRebind on a later bind.
      if ( isPlayingSafe() ) {
        setMediaSessionActive(false);
      }
    }
    return true;
  }


  public interface PlaybackListener {
    void onReady();
    void onStarted();
    void onPaused();
  }

  public class PlaybackBinder extends Binder {

    public long getPosition() {
      return player.getCurrentPosition();
    }

    public long getDuration() {
      return player.getDuration();
    }

    /**
     * Returns null until the player is prepared and active. AudioComponent relies on that to skip
     * speed syncing.
     */
    public PlaybackParams getPlaybackParams() {
      if (!player.isPrepared() || !player.isActive()) {
        return null;
      }
      return player.getPlaybackParams();
    }

    public boolean isPaused() {
      return player.isActive() && !player.isPlaying();
    }

    public boolean isPlaying() {
      return player.isPlaying();
    }

    /**
     * The user flag is true and the background flag false, so onUpdate records this as a user seek
     * start.
     */
    void beginSeek(int position) {
      player.notifyPlaybackUpdate(false, true, position);
    }

    void endSeek(int position) {
      player.notifyPlaybackEnded(false, true, position);
    }

    public void pause() {
      player.pauseIfPlaying(true);
    }

    public void play() {
      player.playQuietly(true);
    }

    /**
     * The target is always stored, so a seek requested before preparation is applied in
     * onPrepared. It is passed to the player right away only during active playback, with b
     * forwarded unchanged.
     */
    public void seekTo(int msec, boolean b) {
      pendingSeek = msec;
      if(isActivePlayback()) {
        player.seekWithNotify(msec, b);
      }
    }

    public void setSourceId(String mediaPath) {
      player.prepareFromPath(mediaPath);
    }

    /**
     * Replays the current state to the new listener at once: ready first, then started or paused.
     * A null listener only clears the old one.
     */
    public void setPlaybackListener(PlaybackListener playbackListener) {
      AudioService.this.playbackListener = playbackListener;
      if(playbackListener == null) {
        return;
      }
      if(player.isPrepared()) {
        AudioService.this.playbackListener.onReady();
      }
      if(player.isPlaying()) {
        AudioService.this.playbackListener.onStarted();
      }
      else {
        AudioService.this.playbackListener.onPaused();
      }
    }

    public void setDataSource(Uri mediaUri, Map<String, String> headers) {
      player.prepareFromUri(AudioService.this, mediaUri, headers);
    }

    public void setCategory(String category) {
      mediaCategory = category;
    }

    /**
     * Switching to another media key first saves and stops the old media and clears pendingSeek.
     * The same key keeps pendingSeek. Each call resets completion and restarts the 30 s tracking
     * timer. A null mediaId stops the service instead of updating the notification.
     */
    public void startPlayback(
        String mediaId,
        String mediaTitle,
        String mediaKey,
        int color,
        String source,
        boolean resumable,
        boolean autoPlay,
        boolean sendStatements) {

      if(AudioService.this.mediaId != null && AudioService.this.mediaKey != null
          && !AudioService.this.mediaKey.equals(mediaKey)) {
        stopAndSavePosition();
        pendingSeek = 0;
      }
      AudioService.this.mediaId = mediaId;
      AudioService.this.mediaSource = source;
      AudioService.this.mediaTitle = mediaTitle;
      AudioService.this.mediaKey = mediaKey;
      AudioService.this.resumable = resumable;
      AudioService.this.autoPlay = autoPlay;
      AudioService.this.sendStatements = sendStatements;
      completionSent = false;
      startTrackingTimer();
      if(mediaId == null) {
        stopPlayback();
      }
      else {
        notifier.setTitle(mediaTitle);
        notifier.setBackgroundColor(color);
      }
    }

    public void setForeground(boolean foreground) {
      inForeground = foreground;
    }

    /**
     * Ignored before the player is prepared.
     */
    public void setPlaybackParams(PlaybackParams playbackParams) {
      if (player.isPrepared()) {
        player.setPlaybackParams(playbackParams);
      }
    }

    public void stopService() {
      stopPlayback();
    }
  }
}
