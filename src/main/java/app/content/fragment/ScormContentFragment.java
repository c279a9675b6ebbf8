/*
 * Shows SCORM content in the shared web content view and links its CMI state to the host activity.
 * The view is built with the auth token, the SCORM config and this fragment as storage.
 * saveCmiJson forwards the state with the session id to the activity's ScormStateListener. The
 * page type and statement are SCORM ones.
 */
package app.content.fragment;

import xapi.statements.BaseStatement;

import android.app.Activity;

import di.SessionHost;
import scorm.ScormStateListener;
import listeners.ScormStorage;

import scorm.ScormStatement;

import app.webview.HtmlContentView;

/** Shows SCORM content in the web content view */
public class ScormContentFragment extends ContentFragment implements ScormStorage {

    /**
     * The host activity, captured in onAttach; null before attach.
     */
    private ScormStateListener scormListener;

    /** Scorm Content Listener Callback */
    @Override public void saveCmiJson(String json) {
        // The state is dropped when no listener has been captured.
        if (scormListener != null) {
            scormListener.saveScormState(json, sessionId);
        }
    }

    @Override
    protected BaseStatement buildStatement() {
        return new ScormStatement(host.getDocument().getActor(),
                titleId, titleName, resourceId, sessionId, extraStatementInfo);
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement ScormStateListener, or this cast throws
        // ClassCastException.
        scormListener = (ScormStateListener)activity;
    }

    @Override protected void initContentManager() {
        // Uses source type 1 and passes this fragment as ScormStorage, along with the flags the
        // base class read from the arguments.
        contentView = new HtmlContentView(
                getActivity(),
                this,
                this,
                getSourceType(),
                appConfig.getAuthToken(),
                appConfig.getScormConfig(),
                this,
                topBarHeight,
                showScormTopBar,
                host.isTrackingEnabled(),
                showScormLoading,
                isScormLink);
    }

    @Override public String loadCmiJson() {
        // Returns null before onAttach; afterwards the activity must also implement SessionHost,
        // or the cast throws.
        if (scormListener != null) {
            return ((SessionHost) getActivity()).getSessionId();
        }
        return null;
    }

    @Override protected String getPageType() {
        return "scorm";
    }

    public int getSourceType() {
        return 1;
    }

}
