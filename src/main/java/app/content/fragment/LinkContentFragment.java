/*
 * Shows a plain link in the shared web content view. It reads from the arguments whether to send
 * the auth token as a header, whether to show navigation, and an optional custom xAPI type, then
 * builds the view with those settings. A non-empty custom type replaces "link" as the page type.
 * That type names the exited statement and drives the image check after loading.
 */
package app.content.fragment;

import xapi.statements.BaseStatement;
import xapi.statements.ExitedStatement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import image.ImageStatement;

import app.webview.HtmlContentView;

/** Shows link content in the web content view */
public class LinkContentFragment extends ContentFragment {

    /**
     * From "add_auth_header"; when true the view receives the auth token, otherwise null.
     */
    private boolean addAuthHeader;

    private boolean showNavBar;

    private String customXapiType;

    @Override protected String getPageType() {
        if(customXapiType != null && customXapiType.length() > 0){
            return customXapiType;
        }
        return "link";
    }

    @Override protected BaseStatement buildStatement() {
        return new ExitedStatement(host.getDocument().getActor(),
                titleId, titleName, resourceId, sessionId, extraStatementInfo, getPageType());
    }

    @Override public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        addAuthHeader = getArguments().getBoolean("add_auth_header", false);
        // The navigation bar is shown unless the argument says otherwise.
        showNavBar = getArguments().getBoolean("show_nav_bar", true);
        customXapiType = getArguments().getString("custom_xapi_type", null);
        return view;
    }

    /**
     * The view is built with source type 3, the optional token and the navigation and tracking
     * flags, and this fragment handles downloads.
     */
    @Override protected void initContentManager() {
        contentView = new HtmlContentView(
                getActivity(),
                this,
                this,
                getSourceType(),
                addAuthHeader ? appConfig.getAuthToken() : null,
                showNavBar,
                topBarHeight,
                host.isTrackingEnabled());

        contentView.setWebConfig(appConfig.getWebConfig());

        contentView.setDownloadCallback(this);
    }

    @Override protected void loadContent() {
        super.loadContent();

        // Loaded images count as completed, so a completed statement is sent right away, but only
        // when shouldSendStatement() allows it. The type match ignores case.
        if(getPageType().equalsIgnoreCase("image") && shouldSendStatement()){

            ImageStatement statement = new ImageStatement(null,
                    titleId,
                    titleName,
                    resourceId,
                    sessionId,
                    extraStatementInfo, "image");

            statement.markCompleted();

            host.getDocument().send(statement);

        }
    }

    public int getSourceType() {
        return 3;
    }

}
