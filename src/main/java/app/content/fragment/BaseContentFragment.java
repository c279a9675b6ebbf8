/*
 * Shared base for media content screens: it sets a PositionStore as the statement store, reads
 * playback flags from the fragment arguments, and starts the stored-position lookup in
 * onCreateView with whatever positionListener is set at that moment. Subclasses report progress
 * through recordPosition, which both caches the value in lastPosition and saves it to the store.
 */
package app.content.fragment;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import core.PositionListener;
import position.PositionStore;

abstract public class BaseContentFragment extends ContentBaseFragment {
    protected PositionListener positionListener;
    protected boolean sendResume;
    protected boolean tabletAudioLandscape;
    protected boolean useAuthHeader;
    /**
     * -1 means no position is known yet; VideoContentFragment loads its video in onResume only
     * once this is 0 or more.
     */
    protected long lastPosition = -1;
    protected boolean stopAudioWhenExit;
    protected boolean showCloseButton;

    @Override
    protected void setupViews() {
        setStatement(new PositionStore(host.getDocument(), host.getDocument().getActor()));
    }

    /**
     * positionListener must already be set when onCreateView calls this, so a subclass assigns it
     * by overriding this method before calling super.
     */
    protected void savePositionToStore() {
        getPositionStatements().start(resourceId, "position", positionListener);
    }

    protected String getContentUrl() {
        return startUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            sendResume = arguments.getBoolean("sendResume", false);
            useAuthHeader = getArguments().getBoolean("use_auth_header", false);
            tabletAudioLandscape = getArguments().getBoolean("tabletAudioLandscape", true);
            stopAudioWhenExit = getArguments().getBoolean("stopAudioWhenExit", false);
            showCloseButton = getArguments().getBoolean("showCloseBtn", true);
        }

        savePositionToStore();

        // No view is built here; subclasses call super and return their own view.
        return null;
    }

    protected PositionStore getPositionStatements() {
        return (PositionStore) getStatement();
    }

    protected boolean isLocalFile() {
        // Any string that does not match Patterns.WEB_URL, such as a plain file path, counts as
        // local.
        return !Patterns.WEB_URL.matcher(startUrl).matches();
    }

    protected void recordPosition(long position, String currentSectionName) {
        lastPosition = position;
        getPositionStatements().savePosition(resourceId, position, currentSectionName);
    }
}
