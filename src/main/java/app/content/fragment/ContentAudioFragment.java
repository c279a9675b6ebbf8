package app.content.fragment;

import com.intuition.hle.R;

import xapi.statements.BaseStatement;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evtelix.content.players.media.audio.AudioComponent;
import com.evtelix.content.players.media.audio.AudioService;

import java.util.HashMap;
import java.util.Map;

import lrs.server.LrsLog;
import core.TokenApplication;
import core.PositionListener;

/**
 * Implementation of {@link BaseContentFragment} for audio files.
 */
public class ContentAudioFragment extends BaseContentFragment
        implements PositionListener<Long>, AudioService.PlaybackListener,
        ServiceConnection {

    // View.
    private View rootView;

    // Audio Service.
    private AudioService.PlaybackBinder audioService;

    // Audio Controller.
    private AudioComponent audioComponent;

    private String authToken;
    private boolean isFirstLoad = true;

    /**
     * Always null: the audio page builds no statement of its own from this method.
     */
    @Override
    protected BaseStatement buildStatement() {
        return null;
    }

    /**
     * Sending depends on whether a session id was already stored for this resource.
     * restoreSessionId also writes preferences, so each call has side effects.
     */
    @Override
    protected boolean shouldSendStatement() {
        return restoreSessionId();
    }

    /**
     * Left empty, so this class never regenerates the session id on resume. The id is kept per
     * resource by restoreSessionId instead.
     */
    @Override
    protected void refreshSessionId() {
    }

    @Override
    protected boolean isImmersive() {
        return false;
    }

    @Override
    protected String getPageType() {
        return "audio";
    }

    @Override
    protected void savePositionToStore() {
        // Registers this fragment to receive the stored position before the superclass call runs,
        // so the value reaches onPositionRestored.
        positionListener = this;
        super.savePositionToStore();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment.
        rootView = inflater.inflate(R.layout.fragment_audio_content, null);
        // Set orientation.
        getActivity().setRequestedOrientation(getResources()
                .getBoolean(R.bool.isTablet)
                ? (tabletAudioLandscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Captured once here and passed to the controller in onServiceConnected. playAudio reads
        // the token again at play time.
        authToken = ((TokenApplication) getActivity().getApplicationContext()).getAuthToken();
        // Takes focus so the key listener below receives the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On back, pause first if audio should stop on exit. The service is then stopped
                // only when nothing is playing, so audio allowed to continue keeps running.
                if (keyCode == KeyEvent.KEYCODE_BACK && isServiceBound()) {
                    if (stopAudioWhenExit && audioService.isPlaying()) {
                        audioService.pause();
                    }
                    if (!audioService.isPlaying()) {
                        audioService.stopService();
                    }
                }
                // Returns false so the back key still gets its normal handling.
                return false;
            }
        });

        return rootView;
    }

    @Override
    public void onReady() {
        audioComponent.onReady();
        hideProgressBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The service may not be connected yet on resume, so the bound check is required.
        if (isServiceBound()) {
            audioService.setForeground(true);
        }
    }

    @Override
    public void onPaused() {
        audioComponent.onPaused();
    }

    @Override
    public void onPositionRestored(Long position) {
        LrsLog.info("ContentAudioFragment", "receivedPositionValue, position: " + position);

        lastPosition = position;
        // The position and the service connection can arrive in either order. Both paths check
        // canResumePlayback, so whichever arrives second starts playback.
        if (canResumePlayback()) {
            resumePlayback();
        }
    }

    @Override
    public void onStarted() {
        audioComponent.onStarted();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isServiceBound()) {
            audioService.setForeground(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bound in onStart and unbound in onStop, so the binding follows the started state.
        bindAudioService();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (audioComponent != null) {
            audioComponent.resizeBanner();
        }
    }

    /**
     * Order matters here. startPlayback runs before the controller is attached to the service, and
     * resumePlayback runs last, after audioComponent exists.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Retrieve service.
        audioService = (AudioService.PlaybackBinder) service;

        // Start playback
        audioService.startPlayback(
                titleId, titleName,
                resourceId,
                titleColor, extraStatementInfo, sendResume, isFirstLoad,
                proxyStatements);

        // Init audio controller.
        initAudioController();

        // Send statement now that titleId is available
        sendStatementIfReady();

        // Set Category in XAPI.
        audioService.setCategory(sessionId);

        // Uses the token captured in onCreateView.
        audioComponent.bind(titleName, titleColor, host, authToken, stopAudioWhenExit);

        // Start from given position.
        if (canResumePlayback()) {
            resumePlayback();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Nullify service.
        audioService = null;
    }

    @Override
    public void onStop() {
        super.onStop();

        unbindAudioService();
    }

    /**
     * Initialize audio controller.
     */
    private void initAudioController() {
        // The controller view lives in rootView, so this must run after onCreateView.
        audioComponent = rootView.findViewById(R.id.audioController);
        audioComponent.setMediaPlayer(audioService);
        audioComponent.setCloseVisible(showCloseButton);
    }

    /**
     * Checks whether we can start playing audio or not.
     * @return True if service is bound and audio is ready to be played.
     */
    private boolean canResumePlayback() {
        // A lastPosition of -1 means no position has been received yet.
        return isServiceBound() && lastPosition != -1;
    }

    private boolean isServiceBound() {
        LrsLog.debug("ContentAudioFragment", "isServiceBind: %s", audioService != null);
        return audioService != null;
    }

    /**
     * Play audio from last position.
     */
    private void resumePlayback() {
        audioService.setForeground(true);
        // Auto-play happens only on the first load. Later resumes leave a user's pause alone.
        if (audioService.isPaused() && isFirstLoad) {
            audioService.play();
        }

        // If the service is neither paused nor playing, no source is loaded yet. In that case it
        // seeks first, then shows progress and sets the source.
        if (!audioService.isPaused() && !audioService.isPlaying()) {
            if (lastPosition != -1) {
                seekTo(lastPosition);
            }
            addProgressBar(rootView);
            playAudio(getContentUrl());
        }

        // Cleared after the first pass, so later calls never auto-play a paused service.
        isFirstLoad = false;
        audioService.setPlaybackListener(this);
    }

    /**
     * Method to play audio.
     */
    private void playAudio(String url) {
        if (isLocalFile()) {
            audioService.setSourceId(url);
        } else {
            // The map stays null unless a remote URL is used, useAuthHeader is set and the token
            // is non-empty.
            Map<String, String> map = null;
            String auth = ((TokenApplication) getActivity().getApplicationContext()).getAuthToken();
            if (useAuthHeader && !TextUtils.isEmpty(auth)) {
                map = new HashMap<>();
                map.put("Authorization", auth);
            }
            audioService.setDataSource(Uri.parse(url), map);
        }
    }

    /**
     * Method to seek to last known position, no matter audio has been started.
     * @param position The last known position.
     */
    private void seekTo(long position) {
        // Narrowing cast: positions above Integer.MAX_VALUE wrap.
        audioService.seekTo((int) position, false);
    }

    /**
     * Start {@link AudioService} and bind in to current activity.
     */
    private void bindAudioService() {
        Intent intent = new Intent(getActivity(), AudioService.class);
        intent.setAction("audioServiceAction");
        // bind to audio service.
        getActivity().bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbind audio service from current activity.
     */
    private void unbindAudioService() {
        // stop audio progress synchronization.
        if (audioComponent != null) {
            audioComponent.stopProgressUpdates();
        }
        // Detach playback callbacks from this fragment.
        if (isServiceBound()) {
            audioService.setPlaybackListener(null);
        }
        // Unbind service.
        getActivity().unbindService(this);
    }

    /**
     * Method to get a new instance of this class
     *
     * @param bundle {@link Bundle} with the arguments to set on create.
     * @return {@link Fragment} instance.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new ContentAudioFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @return preference key holding the session id of the given resource
     */
    public static String getSessionKey(Resources resources, String resourceId) {
        // The key is the string resource followed by resourceId. For example, prefix "P" and
        // resourceId "42" give "P42".
        return resources.getString(R.string.sp_audio_content_session_id) + resourceId;
    }

    public static SharedPreferences getPreferences(Context context) {
        // The same string resource names the preferences file and prefixes every key.
        return context.getSharedPreferences(
                context.getString(R.string.sp_audio_content_session_id),
                Context.MODE_PRIVATE);
    }

    public static void clearPreferences(Context context) {
        // Removes the stored session ids of all resources, not just one.
        getPreferences(context).edit().clear().apply();
    }

    /**
     * If an id is stored, it is adopted and false is returned. If none is stored, all entries are
     * wiped and the current id is saved for this resource, so at most one resource's id is kept.
     * Returning true means a statement is due.
     */
    private boolean restoreSessionId() {
        String sid = getPreferences(getActivity()).getString(getSessionKey(getResources(), resourceId), "");
        boolean pending = TextUtils.isEmpty(sid);
        if (!pending) {
            sessionId = sid;
        } else {
            //Clear old session id on launched
            clearPreferences(getActivity());
            getPreferences(getActivity()).edit().putString(getSessionKey(getResources(), resourceId), sessionId.toString()).apply();
        }

        return pending;
    }
}
