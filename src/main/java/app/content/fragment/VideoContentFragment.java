/*
 * Plays a video in an NxVideoView from a position held in lastPosition and reports playback, seek,
 * progressed, completed and exited statements. The base class starts the stored-position lookup in
 * onCreateView with this fragment as listener; onStart finds the view and attaches listeners, and
 * the video is loaded by onPositionRestored or onResume once a position is known. onPrepared seeks
 * to lastPosition and starts a 30-second timer that sends progress, records the position and
 * checks the completion threshold. onPause saves and records the position, and completion is sent
 * at most once per onStart.
 */
package app.content.fragment;

import com.intuition.hle.R;

import xapi.statements.BaseStatement;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import analytics.xapi.CompletedStatement;
import analytics.xapi.ExitedStatement;
import analytics.xapi.MediaType;
import analytics.xapi.PlaybackAction;
import analytics.xapi.PlaybackStatement;
import analytics.xapi.ProgressedStatement;
import analytics.xapi.SeekStatement;

import app.core.ContentApplication;
import core.PositionListener;
import app.media.SeekDetector;
import lrs.server.LrsLog;

import com.evtelix.content.players.media.video.NxVideoView;
import com.evtelix.content.players.media.video.ObservableVideoView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class VideoContentFragment
        extends BaseContentFragment
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
                MediaPlayer.OnCompletionListener, ObservableVideoView.PlaybackStateListener,
                PositionListener<Long> {

    private static final String TAG = "ContentVideoFragment";
    private static final String FG = "foreground";
    private static final String REASON_USER = "user_action";

    private NxVideoView videoView;
    /**
     * hasError is set by onError and cleared in attachListeners and onPrepared; while set,
     * completion is not sent and pauses not made by the user are reported with reason error.
     */
    private boolean showFullScreenButton, completionSent, hasError = false, contentFullScreen = true;
    private Timer trackingTimer;
    private View rootView;

    /**
     * Last position seen by onSeeked, starting at 0, and used as the prior position of the next
     * seek statement.
     */
    private long lastSeekPosition;
    boolean autoPlay = false;

    /**
     * host.getCurrentPage() is read as a completion percentage: with 80 and a 60000 ms duration
     * the threshold is 48000 ms, so position 48000 or later sends completion; a percentage or
     * duration of 0 or less turns the check off.
     */
    private void trackProgress(int currentPosition, int duration) {
        int completionPercent = host.getCurrentPage();
        if (completionPercent > 0 && duration > 0) {
            float percentage = completionPercent / 100f;
            if (currentPosition >= (int) (duration * percentage)) {
                sendCompletedStatement(currentPosition);
            }
        }
    }

    private void initVideoView() {
        // Needs rootView from onCreateView, which is why onStart calls it rather than the
        // constructor.
        videoView = rootView.findViewById(R.id.videoView);
        videoView.setFullscreenVisible(showFullScreenButton);
        videoView.setBackVisible(showCloseButton);
    }

    private void attachListeners() {

        hasError = false;

        videoView.setVideoViewListener(this);

        videoView.requestFocus();
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);

        videoView.setTitle(titleName);
    }

    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new VideoContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A position of 0 leaves lastPosition unchanged, so pausing before playback has moved keeps
     * the restored value.
     */
    private void savePosition() {
        if (videoView != null) {
            int pos = videoView.getCurrentPosition();
            // Attempt to save the position where we are.
            if (pos != 0) {
                lastPosition = pos;
            }
            videoView.pausePlayback(false);
            setLoading(true);
        }
    }

    private void loadVideo(String path) {
        // Don't load the video if the VideoView is already playing it.
        if (!videoView.isPlayingNow() && isAdded()) {
            if (isLocalFile()) {
                videoView.setVideoPath(path);
            } else {
                String authToken =
                        ((ContentApplication) getActivity().getApplicationContext())
                                .getAuthToken();
                Map<String, String> headers = null;
                // The Authorization header is added only when use_auth_header is set and the token
                // is non-empty; otherwise headers stay null.
                if (useAuthHeader && !TextUtils.isEmpty(authToken)) {
                    headers = new HashMap<>();
                    headers.put("Authorization", authToken);
                }
                videoView.setVideoUri(Uri.parse(path), headers);
            }
        }
    }

    /**
     * Sends at most once between calls to onStart, which is the only place completionSent is cleared.
     * Nothing is sent while hasError is set.
     */
    private void sendCompletedStatement(int duration) {
        if (!hasError && !completionSent) {
            LrsLog.info(TAG, "sendCompletedStatement, duration: " + duration);
            LrsLog.info(TAG, "sendCompletedStatement, completionStatementSent: " + completionSent);

            BaseStatement statement =
                    new CompletedStatement(
                            null,
                            titleId,
                            titleName,
                            resourceId,
                            sessionId,
                            duration,
                            MediaType.VIDEO,
                            extraStatementInfo);
            // enableAlwaysProxy is applied whenever proxyStatements is set, and every statement
            // this class builds does the same check.
            if (proxyStatements) {
                statement.enableAlwaysProxy();
            }
            host.getDocument().send(statement);

            completionSent = true;
        }
    }

    private void sendPlaybackStatement(
            final PlaybackAction action, final long posInMilliSeconds,
            final String frgroundBkgrdOption, final String reason) {
        LrsLog.info(TAG, "sendPlayBackStatement action: " + action);
        BaseStatement statement =
                new PlaybackStatement(
                        null,
                        MediaType.VIDEO,
                        action,
                        titleId,
                        titleName,
                        resourceId,
                        posInMilliSeconds,
                        frgroundBkgrdOption,
                        reason,
                        sessionId,
                        extraStatementInfo);
        if (proxyStatements) {
            statement.enableAlwaysProxy();
        }
        host.getDocument().send(statement);
    }

    private void sendSeekStatement(long priorPositionInMilliSeconds,
                                   long newPositionInMilliSeconds) {
        BaseStatement statement =
                new SeekStatement(
                        null,
                        MediaType.VIDEO,
                        titleId,
                        titleName,
                        resourceId,
                        priorPositionInMilliSeconds,
                        newPositionInMilliSeconds,
                        sessionId,
                        extraStatementInfo);
        if (proxyStatements) {
            statement.enableAlwaysProxy();
        }
        host.getDocument().send(statement);
    }

    private void startTracking() {
        // A timer is started on every prepare; stop the previous one first
        if (trackingTimer != null) {
            trackingTimer.cancel();
        }
        trackingTimer = new Timer("tracking timer");
        TimerTask trackingTask =
                new TimerTask() {
                    @Override
                    public void run() {
                        if (videoView != null && videoView.isPlayingCached()) {
                            final int currentPosition = videoView.getCurrentPosSafe();
                            BaseStatement statement =
                                    new ProgressedStatement(null,
                                            titleId, titleName, resourceId, sessionId, currentPosition,
                                            MediaType.VIDEO, FG, extraStatementInfo);
                            if (proxyStatements) {
                                statement.enableAlwaysProxy();
                            }
                            host.getDocument().send(statement);
                            // Caches the value in lastPosition and saves it to the store, so a
                            // later onPrepared seeks near this point.
                            recordPosition(currentPosition, null);
                            trackProgress(currentPosition, videoView.getDurationSafe());
                        }
                    }
                };
        // First run 30 s after prepare and then every 30 s, on the Timer's own background thread
        // rather than the UI thread.
        trackingTimer.schedule(trackingTask, 1000 * 30, 30 * 1000);
    }

    private void releaseVideo() {
        if (videoView != null) {
            videoView.releasePlayer();
            setLoading(true);
        }
    }

    @Override
    public void onPaused(boolean fromUser, final int currentTime) {
        LrsLog.info(TAG, "onPauseVideo, fromUser: " + fromUser);
        LrsLog.info(TAG, "onPauseVideo, msec: " + currentTime);

        // Send the statement in 2 cases:
        // 1. Playback was paused by the user
        // 2. An error happened.
        if (fromUser || hasError) {

            // Report why playback paused
            String reason = (fromUser) ? REASON_USER : "error";

            sendPlaybackStatement(PlaybackAction.PAUSE, currentTime, FG, reason);

            setLoading(true);
        }
    }

    @Override
    protected BaseStatement buildStatement() {
        isEnabled();
        // The exit position is read from videoView, so videoView must already be set when this is
        // built.
        BaseStatement statement =
                new ExitedStatement(
                        null,
                        titleId,
                        titleName,
                        resourceId,
                        sessionId,
                        videoView.getCurrentPosition(),
                        MediaType.VIDEO,
                        extraStatementInfo);
        if (proxyStatements) {
            statement.enableAlwaysProxy();
        }
        return statement;
    }

    @Override
    protected boolean isImmersive() {
        // Immersive only while the video is actually playing.
        return videoView != null && videoView.isPlayingNow();
    }

    @Override
    protected void savePositionToStore() {
        // Registers this fragment as the listener before the base lookup starts, so the stored
        // position arrives in onPositionRestored.
        super.positionListener = this;
        super.savePositionToStore();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        contentFullScreen = getArguments().getBoolean("contentFullScreen", true);
        rootView = inflater.inflate(R.layout.fragment_video_content, null);
        if (getArguments() != null) {
            showFullScreenButton = getArguments().getBoolean("showFullScreenBtn", false);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Releasing the player and cancelling the timer together stop any further progressed
        // statements.
        super.onDestroy();
        releaseVideo();
        if (trackingTimer != null) trackingTimer.cancel();
    }

    /**
     * The restored value replaces lastPosition before loading, so onPrepared seeks to it. A value
     * restored before onStart set up the view is loaded by onResume.
     */
    @Override
    public void onPositionRestored(Long pos) {
        super.lastPosition = pos;
        if (videoView != null) loadVideo(getContentUrl());
    }

    @Override
    public void onPause() {
        super.onPause();
        clearFullscreenFlags();
        // Order matters: savePosition refreshes lastPosition from the player before trackProgress
        // checks it and recordPosition stores it; the completion check is skipped after an error.
        savePosition();
        if (!hasError) {
            trackProgress((int) lastPosition, (int) videoView.getDuration());
        }
        recordPosition(lastPosition, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyFullscreenFlags();
        // -1 means the store has not answered yet; onPositionRestored loads the video in that
        // case.
        if (lastPosition >= 0) {
            loadVideo(getContentUrl());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        initVideoView();
        attachListeners();
        // Cleared on every start, which is what lets a completion be reported again after the
        // fragment restarts.
        completionSent = false;
    }

    @Override
    public void onStarted(boolean fromUser, int currentTime) {
        LrsLog.info(TAG, "onResumeVideo, fromUser: " + fromUser);
        LrsLog.info(TAG, "onResumeVideo, msec: " + currentTime);
        LrsLog.info(TAG, "onResumeVideo, sendResume: " + sendResume);

        // Only track when user chooses to restart the video.
        // We are not tracking any events that happen from the OS.
        if (fromUser) {
            // RESUME only when sendResume is set and the position is at least 1000 ms: currentTime
            // 999 gives PLAY, 1000 gives RESUME.
            PlaybackAction action = (!sendResume || currentTime <= 999) ? PlaybackAction.PLAY : PlaybackAction.RESUME;

            String reason = REASON_USER;
            sendPlaybackStatement(action, currentTime, FG, reason);
        }

        setLoading(false);

        if (contentFullScreen) {
            observeSystemUiVisibility();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (!hasError) {
            // Reports the full duration as the completed position, skipped after an error.
            sendCompletedStatement((int) videoView.getDuration());
        }
        setLoading(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (videoView != null) {
            videoView.setFullscreenVisible(showFullScreenButton);
            videoView.applyPadding();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        hasError = true;
        setLoading(true);
        // Returning false means MediaPlayer then calls onCompletion, where hasError keeps a
        // completion statement from being sent.
        return false;
    }

    @Override
    public void onPrepared(final MediaPlayer player) {
        hasError = false;
        // With duration 60000 and lastPosition 59500 the gap is 500, under 1000, so playback
        // starts again at 0.
        if (videoView.getDuration() - lastPosition < 1000) {
            // Near the end: start over from the beginning.
            lastPosition = 0;
        }
        videoView.seekTo((int) lastPosition, false);
        setLoading(false);
        // Each prepare restarts tracking; startTracking cancels the previous timer first.
        startTracking();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Fullscreen flags are reapplied on focus changes only while the video plays.
        if (videoView != null && videoView.isPlayingNow()) {
            applyFullscreenFlags();
        }
    }

    @Override
    public void onSeeked(int currentTime, boolean fromUser) {

        // Only send a seek event when the position changed significantly
        if (SeekDetector.isSeek(lastSeekPosition, currentTime)) {

            if (fromUser) {
                sendSeekStatement(lastSeekPosition, currentTime);
            }
        }

        // Updated on every callback, including small moves and non-user seeks, so the next
        // comparison starts from the latest position.
        lastSeekPosition = currentTime;

        LrsLog.fatal(
                TAG,
                "onTimeBarSeekChanged, currentTime: "
                        + currentTime
                        + ";   fromUser: "
                        + fromUser);
    }

    @Override
    public boolean isEnabled() {
        // The back press result comes from the video view's own handling.
        return videoView.handleBackPressed();
    }

    @Override
    protected boolean isFullscreen() {
        return false;
    }

    @Override
    protected String getPageType() {
        return "video";
    }
}
