/*
 * Wraps the platform media player so playback follows audio focus and play, pause, seek, end,
 * update and stop events reach registered PlaybackListener objects. It installs itself as the
 * underlying prepared, error and completion listener and keeps the client's listeners in its own
 * fields, so its handlers run first and then forward. Playback starts only once onPrepared has set
 * prepared, and only when focus has been granted; a delayed grant or a short focus loss is resumed
 * from onAudioFocusChange. Position and duration are saved on stop and returned while the player
 * is inactive.
 */
package com.evtelix.content.players.media.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.media.AudioAttributesCompat;
import androidx.media.AudioFocusRequestCompat;
import androidx.media.AudioManagerCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lrs.server.LrsLog;

/**
 * MediaPlayer that handles audio focus and reports playback events to registered listeners.
 */
@SuppressWarnings("SpellCheckingInspection")
public class AudioFocusMediaPlayer
        extends MediaPlayer
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
        AudioManager.OnAudioFocusChangeListener {
    /**
     * Used for every focus request and abandon, so the same focusRequest instance is passed to
     * both.
     */
    private final AudioManager audioManager;
    private final List<PlaybackListener> listeners;
    /**
     * Built once in configureAudio; abandonFocus must pass this same object to release the
     * request.
     */
    private AudioFocusRequestCompat focusRequest;
    private OnPreparedListener preparedListener;
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;
    /**
     * Set once a data source is accepted and cleared by stop; while false, position and duration
     * come from the saved values.
     */
    private boolean active = false;
    private boolean prepared = false;
    private boolean errorOccurred;
    /**
     * Captured in stop() before the native stop; stays 0 until the first stop because it is never
     * initialised elsewhere.
     */
    private int savedPosition;
    private int savedDuration = 0;

    // audio focus
    private boolean focusDelayed = false;
    // -1 while focus has not been requested
    private int focusResult = -1;
    /**
     * Guards focusDelayed and resumeOnFocusGain, which applyFocusResult and onAudioFocusChange
     * both write.
     */
    private final Object focusLock = new Object();
    /**
     * Set when a transient loss pauses active playback, so the next AUDIOFOCUS_GAIN restarts it; a
     * permanent loss clears it.
     */
    private boolean resumeOnFocusGain = false;

    /**
     * Custom MediaPlayer to have event callbacks
     *
     * @param audioManager The audio manager
     */
    public AudioFocusMediaPlayer(AudioManager audioManager) {
        // configureAudio must run during construction because MediaPlayer only accepts audio
        // attributes before it is prepared.
        this.audioManager = audioManager;
        configureAudio();
        listeners = new ArrayList<>();
        // Registering this object on super routes native callbacks here; the overridden setters
        // below only store the client listeners.
        super.setOnPreparedListener(this);
        super.setOnErrorListener(this);
        super.setOnCompletionListener(this);
    }

    /**
     * Requests focus only when prepared and no request is outstanding (focusResult -1), starting
     * playback on an immediate grant. Since onPrepared already requests focus, this path runs
     * mainly after abandonFocus. Returns false when it made a request.
     */
    private Boolean requestFocusIfNeeded() {
        if (isPrepared() && focusResult == -1) {
            // play only if allowed:
            applyFocusResult(true);
            return false;
        }
        return true;

    }

    private void configureAudio() {
        AudioAttributesCompat audioAttributes = new AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                .build();
        // setWillPauseWhenDucked(true) makes a duck request arrive as
        // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, which onAudioFocusChange treats as a pause.
        focusRequest = new AudioFocusRequestCompat.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setWillPauseWhenDucked(true)
                .setOnAudioFocusChangeListener(this)
                .build();
        AudioAttributes audioAttributes0 = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        setAudioAttributes(audioAttributes0);
    }

    /**
     * The request runs outside the lock and only the flag updates are locked. With playOnFocus
     * false (from onPrepared) a grant just records the result; a FAILED result leaves playback
     * stopped and later start calls will not retry until abandonFocus resets focusResult.
     */
    private void applyFocusResult(Boolean playOnFocus) {
        focusResult = AudioManagerCompat.requestAudioFocus(audioManager, focusRequest);
        synchronized (focusLock) {
            if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                focusDelayed = false;
            } else if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                focusDelayed = false;
                //start playback
                if (playOnFocus) super.start();
            } else if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                focusDelayed = true;
            }
        }
    }

    /**
     * Resetting to -1 makes the next start or play call request focus again through
     * requestFocusIfNeeded.
     */
    public void abandonFocus() {
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest);
        focusResult = -1;
    }

    public boolean hasError() {
        return errorOccurred;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Event codes match the PlaybackListener constants; CANCEL (2) goes to onPaused, and any other
     * code dispatches nothing.
     */
    private void dispatchEvent(boolean autoplay, boolean notify, int position, int event) {
        // dispatch listeners events:
        switch (event) {
            case PlaybackListener.PLAY:
                for (PlaybackListener listener : listeners) listener.onPlayed(autoplay, notify, position);
                break;
            case PlaybackListener.SEEK:
                for (PlaybackListener listener : listeners) listener.onSought(autoplay, notify, position);
                break;
            case PlaybackListener.CANCEL:
                for (PlaybackListener listener : listeners) listener.onPaused(autoplay, notify, position);
                break;
            case PlaybackListener.END:
                for (PlaybackListener listener : listeners) listener.onEnded(autoplay, notify, position);
                break;
            case PlaybackListener.UPDATE:
                for (PlaybackListener listener : listeners) listener.onUpdate(autoplay, notify, position);
                break;
        }
    }

    public void notifyPlaybackUpdate(boolean autoplay, boolean notify, int position) {
        // dispatch listeners events:
        dispatchEvent(autoplay, notify, position, 5);
    }

    @Override
    public int getCurrentPosition() {
        try {
            // Before the first stop savedPosition is 0; an IllegalStateException from the native
            // player also falls back to the saved value.
            return isActive() ? super.getCurrentPosition() : savedPosition;
        } catch (IllegalStateException e) {
            return savedPosition;
        }
    }

    @Override
    public int getDuration() {
        try {
            return isActive() ? super.getDuration() : savedDuration;
        } catch (IllegalStateException e) {
            return savedDuration;
        }
    }

    public void notifyPlaybackEnded(boolean autoplay, boolean notify, int position) {
        // dispatch listeners events:
        dispatchEvent(autoplay, notify, position, 4);
    }

    /**
     * Calls super.pause() directly so the overridden pause() does not dispatch a second event;
     * this one is marked autoplay.
     */
    public void pauseWithNotify(boolean notify) {
        super.pause();
        // dispatch listeners events:
        dispatchEvent(true, notify, getCurrentPosition(), 2);
    }

    /**
     * Only a playing player is paused; the pause event is dispatched in any case.
     */
    public void pauseIfPlaying(boolean notify) {
        if (isPlaying()) super.pause();
        // dispatch always (not only if playing):
        dispatchEvent(false, notify, getCurrentPosition(), 2);
    }

    /**
     * Listeners receive the requested ms, not the position read back after seeking.
     */
    public void seekWithNotify(int ms, boolean notify) {
        seekTo(ms);
        // dispatch listeners events:
        dispatchEvent(false, notify, ms, 3);
    }

    public void prepareFromPath(String path) {
        errorOccurred = false;
        try {
            // Once setDataSource succeeds, prepared is cleared and active set before onPrepared
            // arrives. On IOException neither flag changes and the error is reported through onError.
            setDataSource(path);
            prepared = false;
            prepareAsync();
            active = true;
        } catch (IOException e) {
            e.printStackTrace();
            onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
        }
    }

    /**
     * Same flow and flag handling as prepareFromPath, with the request headers passed to the data
     * source.
     */
    public void prepareFromUri(Context context, Uri uri, Map<String, String> headers) {
        errorOccurred = false;
        try {
            setDataSource(context, uri, headers);
            prepared = false;
            prepareAsync();
            active = true;
        } catch (IOException e) {
            e.printStackTrace();
            onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Resumes only for a pending delayed grant or a pause caused by transient loss;
                // setting focusResult to GRANTED lets playAndNotify's start branch run.
                if (focusDelayed || resumeOnFocusGain) {
                    synchronized (focusLock) {
                        focusDelayed = false;
                        resumeOnFocusGain = false;
                        focusResult = AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                    }
                    // Dispatches a play event marked autoplay with notify false.
                    playAndNotify(false);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                synchronized (focusLock) {
                    // Clearing both flags keeps a later AUDIOFOCUS_GAIN from restarting playback
                    // after a permanent loss.
                    resumeOnFocusGain = false;
                    focusDelayed = false;
                }
                pauseWithNotify(false);
                break; // app lost focus pausing activity

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // handled like a transient loss
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus for a short time: pause and remember whether to resume
                synchronized (focusLock) {
                    // Must be read before pauseWithNotify, since after pausing isPlaying() is
                    // false and resumption would never be scheduled.
                    resumeOnFocusGain = isPlaying();
                    focusDelayed = false;
                }
                pauseWithNotify(false);
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Unless an error occurred, this.pause() dispatches a pause event to listeners before the
        // client completion listener runs.
        if (!errorOccurred) this.pause();
        // MediaPlayer also calls onCompletion after an error that onError did not handle, which is
        // why the pause is skipped when errorOccurred is set.
        if (completionListener != null) completionListener.onCompletion(mediaPlayer);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        errorOccurred = true;
        LrsLog.warn("CustomMediaPlayer", "onError, what: " + what + ";  extra: " + extra);
        // Returns true only when a client error listener exists and handles the error; otherwise
        // MediaPlayer goes on to call onCompletion.
        return errorListener != null && errorListener.onError(mediaPlayer, what, extra);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        errorOccurred = false;
        // Focus is requested here with playOnFocus false, so preparing never starts audio by
        // itself; a later start or play call uses the stored focusResult.
        active = true;
        prepared = true;
        applyFocusResult(false);
        preparedListener.onPrepared(mediaPlayer);
    }

    public void addListener(PlaybackListener listener) {
        listeners.add(listener);
    }

    @Override
    public void pause() throws IllegalStateException {
        super.pause();
        // dispatch listeners events:
        dispatchEvent(false, false, getCurrentPosition(), 2);
    }

    /**
     * Play the media (only if prepared) and dispatch a play event marked as autoplay
     *
     * @param autoplayRequest flag forwarded to the listeners' play event
     */
    public void playAndNotify(boolean autoplayRequest) {
        // only if on prepared state:
        if (!prepared) return;
        // start playback:
        if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) super.start();
        // When focus was already requested but denied or delayed, neither branch starts audio, yet
        // the play event below is still dispatched.
        requestFocusIfNeeded();
        // dispatch listeners events:
        dispatchEvent(true, autoplayRequest, getCurrentPosition(), 1);
    }

    /**
     * Play the media (only if prepared) and dispatch a play event not marked as autoplay
     *
     * @param allowed flag forwarded to the listeners' play event
     */
    public void playQuietly(boolean allowed) {
        // only if on prepared state:
        if (!prepared) return;
        // start playback:
        if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) super.start();
        // Same start and focus steps as playAndNotify; the only difference is that the play event
        // is dispatched with autoplay false.
        requestFocusIfNeeded();
        // dispatch listeners events:
        dispatchEvent(false, allowed, getCurrentPosition(), 1);
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        super.seekTo(msec);
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void start() throws IllegalStateException {
        // Calls made before onPrepared are dropped silently, with no playback and no event.
        if (prepared) {
            // start playback:
            if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) super.start();
            requestFocusIfNeeded();
            // dispatch listeners events:
            dispatchEvent(false, false, getCurrentPosition(), 1);
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        // The snapshot happens only while active, so stopping twice keeps the values from the
        // first stop instead of reading a stopped player.
        if (isActive()) {
            savedPosition = getCurrentPosition();
            savedDuration = getDuration();
            super.stop();
        }
        active = false;
        prepared = false;
        // onStopped is sent on every call, even when the player was not active.
        for (PlaybackListener listener : listeners) listener.onStopped();
    }

    public interface PlaybackListener {
        /**
         * Codes are passed to dispatchEvent as raw numbers by the notify and pause methods, so
         * changing a value changes which callback those calls reach.
         */
        int PLAY = 1;
        int SEEK = 3;
        int CANCEL = 2;
        int END = 4;
        int UPDATE = 5;

        void onPaused(boolean autoPlay, boolean notify, int position);

        void onPlayed(boolean autoPlay, boolean notify, int position);

        void onSought(boolean autoPlay, boolean notify, int position);

        void onStopped();

        void onEnded(boolean autoPlay, boolean notify, int position);

        void onUpdate(boolean autoPlay, boolean notify, int position);
    }
}
