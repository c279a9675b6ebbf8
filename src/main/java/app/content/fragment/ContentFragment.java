/*
 * Hosts web content inside a fragment. onCreateView reads layout and behaviour flags from the
 * arguments and returns an empty RelativeLayout. On each qualifying onResume, the subclass's
 * initContentManager builds a fresh HtmlContentView, which loads the start URL (with xAPI launch
 * parameters appended when tracking is on) and swaps its view into that layout. The view reports
 * back through the listener interfaces this class implements: mail and phone links become system
 * intents, and a close callback finishes the activity with a result. Downloads split by MIME type:
 * PDFs open in an embedded viewer and other files are queued with DownloadManager. Storage
 * permission state is shared by the download path, the permission callback and the pause and
 * resume logic.
 */
package app.content.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;

import com.intuition.hle.R;
import app.pdf.reader.OutlineListener;

import listeners.ConnectionCheck;
import listeners.ContentListener2;
import listeners.MailListener;
import listeners.PhoneListener;
import listeners.ScormStorage;

import com.evtelix.content.localserver.LocalContentServer;
import com.evtelix.content.players.htmlplayer.pdfview.EmbeddedPdfView;
import com.google.android.material.snackbar.Snackbar;

import core.AppConfig;
import app.xapi.XapiIdUtils;


import lrs.server.LrsLog;

import org.json.JSONObject;


import app.utils.DbUtils;

import app.webview.HtmlContentView;

/**
 * Base for web content. It builds the tracked launch URL, hosts the HtmlContentView view, and
 * handles downloads, mail, phone and PDF links raised from it.
 */
public abstract class ContentFragment extends ContentBaseFragment implements
        ContentListener2, ConnectionCheck, MailListener, HtmlContentView.PdfListener,
        PhoneListener, DownloadListener, OutlineListener {

    /**
     * Taken from the runtime class, so subclasses log under their own name.
     */
    private final String logTag = getClass().getName();

    /**
     * The application context cast in onCreateView. It supplies the endpoint, auth token, platform
     * and the web, SCORM and PDF configs, and is null before onCreateView.
     */
    protected AppConfig appConfig;

    /**
     * Read from the "contentExternalDomain" argument and passed to the view next to the local
     * server address; null when the argument is absent.
     */
    private String externalDomain;

    /**
     * Assigned by subclasses in initContentManager and replaced on every rebuild in onResume; null
     * until the first resume.
     */
    protected HtmlContentView contentView;

    /**
     * From "contentFullScreen". When true, the fullscreen flags are applied in onCreateView and
     * again on every window focus change.
     */
    private boolean fullScreen = false;

    protected boolean showScormTopBar;

    /**
     * Message handed to each EmbeddedPdfView; an empty string when the argument is absent.
     */
    private String pdfErrorMsg;

    /**
     * When true, this fragment is passed to the PDF view as its outline listener, so the view's
     * download goes through onOutlineEntry; otherwise null is passed.
     */
    private boolean showPdfDownloadButton;

    protected boolean showScormLoading;

    /**
     * Holds pending download request that we are waiting for permission on
     */
    private DownloadManager.Request pendingDownload;

    /**
     * Set false when the storage check fails, and back to true one second after the grant. While
     * it is false, onPause leaves the content view running and onResume does not rebuild it once attached.
     */
    private boolean hasStoragePermission = true;

    /**
     * Whether the content view has been added
     */
    private boolean viewAttached;

    /**
     * Is current fragment is paused
     */
    private boolean isPaused = false;

    private boolean isReady = false;

    /**
     * From "top_bar_height", default 0; subclasses forward it to the view they build.
     */
    protected int topBarHeight = 0;

    /**
     * Whether the content is a SCORM link
     */
    protected boolean isScormLink = false;

    private String buildContentUrl(String url, String titleId) {
        String endPoint;
        // A plain substring test, so the address matches anywhere in the string, query included.
        if(url.contains("127.0.0.2")) {
            endPoint = LocalContentServer.getTinCanUrl();
        }
        else {
            endPoint = appConfig.getEndpointUrl();
        }
        LrsLog.debug("TINCAN", "setRecordStoreInfo, endpointUrl: %s", endPoint);
        String actor = getActor();
        LrsLog.info("TINCAN", "Loading content decoded: " + url + "?endpoint=" + endPoint +
                "&titleId=" + titleId + "&actor=" + actor);
        String authToken = appConfig.getAuthToken();
        // Uri.Builder encodes each value, which is why the masking below searches for the encoded
        // form of the token.
        Uri uri = Uri.parse(url).buildUpon()
                .appendQueryParameter("endpoint", endPoint)
                .appendQueryParameter("titleid", XapiIdUtils.getTitleIdXapi(titleId))
                .appendQueryParameter("actor", actor)
                .appendQueryParameter("auth", authToken)
                .appendQueryParameter("tincan", "true")
                .appendQueryParameter("activity_id", XapiIdUtils.getActivityIdXapi(resourceId))
                .appendQueryParameter("sessionid", sessionId)
                .appendQueryParameter("platform", appConfig.getPlatform())
                .build();

        String result = uri.toString();

        // the auth token is masked before logging
        String loggedUrl = TextUtils.isEmpty(authToken) ? result : result.replace(Uri.encode(authToken), "***");
        LrsLog.info("TINCAN", "Loading  encoded: " + loggedUrl);

        return result;
    }

    /**
     * Builds a DownloadManager request carrying the cookies the WebView holds for url and the
     * page's user agent, so the file is fetched in the same session as the content. The file name
     * is guessed twice from the same inputs, once for the title and once for the destination, so
     * both agree. The file lands in the public Downloads directory, and the notification stays
     * after completion.
     */
    private DownloadManager.Request buildDownloadRequest(String url, String userAgent, String contentDisposition, String mimeType) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimeType);
        request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url));
        request.addRequestHeader("User-Agent", userAgent);

        request.setDescription("Downloading file...");
        request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
        return request;
    }

    /**
     * Hands the request to the system DownloadManager, which then runs the download apart from the
     * fragment. Needs an attached activity, since getActivity() is dereferenced.
     */
    private void enqueueDownload(DownloadManager.Request request) {
        DownloadManager manager = (DownloadManager) getActivity().getSystemService(getActivity().DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }

    /**
     * Serialises the document's actor to JSON; that string becomes the actor launch parameter.
     */
    private String getActor() {
        new JSONObject();
        String mboxId = host.getDocument()
                .getActor()
                .toJson();

        LrsLog.info("TINCAN_LOGS", "actor: " + mboxId);

        return mboxId;
    }

    /**
     * Lets the subclass create contentView, then wires it with the local server address and
     * externalDomain as its domains. It also makes this fragment the content, mail, phone and
     * connectivity listener. onResume calls it after destroying any previous view.
     */
    private void initContentView() {
        initContentManager();
        contentView.setDomains("127.0.0.2", externalDomain);
        contentView.setContentListener(this);
        contentView.setMailListener(this);
        contentView.setPhoneListener(this);
        contentView.setConnectionCheck(this);
    }

    /**
     * Sets RESULT_OK with message under "responseMsg" and, when given, endpoint under "titleID",
     * then finishes. A null or empty message finishes without a result. Nothing happens when
     * detached or already finishing, so repeated close callbacks finish only once.
     */
    private void finishWithResult(String message, String endpoint) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (!TextUtils.isEmpty(message)) {
                Intent intent = new Intent();
                intent.putExtra("responseMsg", message);
                if (!TextUtils.isEmpty(endpoint)) {
                    intent.putExtra("titleID", endpoint);
                }
                activity.setResult(Activity.RESULT_OK, intent);
            }
            activity.finish();
        }
    }

    @Override public boolean isImmersive() {
        return fullScreen;
    }

    @Override public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The base class runs first; its returned view is discarded in favour of the container
        // built below.
        super.onCreateView(inflater, container, savedInstanceState);

        // getArguments() must not return null here, or these reads throw.
        fullScreen = getArguments().getBoolean("contentFullScreen", false);
        externalDomain = getArguments().getString("contentExternalDomain");

        topBarHeight = getArguments().getInt("top_bar_height", 0);
        showScormTopBar = getArguments().getBoolean("show_scorm_top_bar", false);
        pdfErrorMsg = getArguments().getString("pdfErrorMsg", "");
        showPdfDownloadButton = getArguments().getBoolean("show_pdf_download_button", false);

        showScormLoading = getArguments().getBoolean("show_scorm_loading", false);

        this.isScormLink = getArguments().getBoolean("is_scorm_link", false);

        if (fullScreen) {
            applyFullscreenFlags();
        }
        // The application object must be an AppConfig, or this cast throws.
        appConfig = (AppConfig)getActivity().getApplicationContext();
        // An empty container; onResume adds the content view to it later.
        return new RelativeLayout(getActivity());
    }

    @Override public void onDestroy() {
        LrsLog.info(logTag, "onDestroy");
        // Null when onResume never ran.
        if (contentView != null)
            contentView.destroy();
        super.onDestroy();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds an ACTION_SEND intent typed as an RFC 822 mail message. The recipient is wrapped in a
     * one-element array, while cc is stored as a plain string.
     */
    public Intent buildEmailIntent(String to, String subject, String body, String cc) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{to});
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_CC, cc);
        emailIntent.setType("message/rfc822");
        return emailIntent;
    }

    /**
     * Must assign a new contentView, because initContentView configures it immediately after this
     * returns.
     */
    abstract protected void initContentManager();

    /**
     * With tracking on, the start URL gets the launch parameters from buildUrl; otherwise it loads
     * as given. Runs on every rebuild in onResume, and subclasses may extend it.
     */
    protected void loadContent() {
        contentView.loadUrl(host.isTrackingEnabled() ? buildUrl(startUrl) : startUrl);
    }

    @Override
    public boolean isConnected() {
        return DbUtils.isOnline(getActivity());
    }

    /**
     * Opens the dialer with the number when the device reports telephony; otherwise shows a
     * snackbar. Returns true either way, marking the link as handled.
     */
    @Override
    public boolean handlePhoneUri(Uri number) {
        PackageManager packageManager = getActivity().getPackageManager();
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            startActivity(new Intent(Intent.ACTION_DIAL, number));
        } else {
            Snackbar.make(getActivity().findViewById(android.R.id.content),
                    R.string.function_not_available_device,
                    Snackbar.LENGTH_LONG)
                    .show();
        }
        return true;
    }

    /**
     * Queues a non-PDF download, or one started from the embedded PDF view's button. From API 23
     * the storage permission is checked at runtime. If it is held, the request is queued at once.
     * If not, the request is kept in pendingDownload, hasStoragePermission is cleared and the
     * permission is requested with code 111, which onRequestPermissionsResult matches. A second
     * such call before the answer replaces the kept request. Below API 23 the request is queued
     * directly.
     */
    @Override
    public void onOutlineEntry(String url,
                               String userAgent,
                               String contentDisposition,
                               String mimeType,
                               long contentLength) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                LrsLog.info(logTag, "Permission is granted");
                hasStoragePermission = true;
                enqueueDownload(buildDownloadRequest(url, userAgent, contentDisposition, mimeType));
            } else {
                LrsLog.info(logTag, "Permission is revoked");
                hasStoragePermission = false;
                pendingDownload = buildDownloadRequest(url, userAgent, contentDisposition, mimeType);
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
            }
        } else {
            enqueueDownload(buildDownloadRequest(url, userAgent, contentDisposition, mimeType));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // While this is set, onContentClosed ignores close callbacks.
        isPaused = true;

        // Skipped while a permission request is pending, so the view keeps running under the
        // permission dialog. Otherwise the view is taken back, paused and stopped, and onResume
        // later destroys and rebuilds it.
        if (viewAttached && hasStoragePermission) {
            if (contentView != null) {
                contentView.goBack();
                contentView.pause();
                contentView.stop();
            }
        }
    }

    /**
     * Builds the mail intent from the parsed mailto fields and starts it; always reports the link
     * as handled.
     */
    @Override public boolean handleMailTo(MailTo mailTo) {
        Intent intent = buildEmailIntent(
                mailTo.getTo(),
                mailTo.getSubject(),
                mailTo.getBody(),
                mailTo.getCc());
        startActivity(intent);
        return true;
    }

    @Override public void onRequestPermissionsResult(int requestCode,
                             String[] permissions,
                             int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made by onOutlineEntry is handled. On denial, or on an empty result
        // array, nothing is queued and hasStoragePermission stays false.
        if (requestCode == 111) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (pendingDownload != null) {

                    enqueueDownload(pendingDownload);

                    // The download is queued at once, but the flag flips a second later, so onPause and
                    // onResume running within that second still see it false.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hasStoragePermission = true;
                        }
                    }, 1000);
                }
            }
        }
    }

    @Override public void onResume() {
        super.onResume();

        // Cleared before the rebuild, so close callbacks from the new view are honoured.
        isPaused = false;

        // Runs on the first call and on later calls unless storage permission is pending. Each run
        // destroys the controller stopped in onPause, creates a new one, reloads startUrl and shows
        // its view in place of the old one.
        if (!viewAttached || hasStoragePermission) {
            if (contentView != null)
                contentView.destroy();
            initContentView();

            loadContent();

            // When getView() is null the view is not added, but viewAttached is still set.
            if (getView() != null) {
                ViewGroup viewGroup = (ViewGroup)getView();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                View contentLayout = contentView.getView();
                contentLayout.setLayoutParams(layoutParams);

                // The old view's controller was destroyed above. Clearing the container first
                // leaves exactly one content view filling it.
                viewGroup.removeAllViews();
                viewGroup.addView(contentLayout);
            }
            viewAttached = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDownloadStart(String url,
                                String userAgent,
                                String contentDisposition,
                                String mimeType,
                                long contentLength) {

        if (TextUtils.isEmpty(mimeType) && !TextUtils.isEmpty(url)) {
            String guessedType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
            if (guessedType != null) {
                mimeType = guessedType;
            }
        }

        LrsLog.info(logTag, "onDownloadStart, url: " + url + "; mimeType: " + mimeType);

        if (mimeType == null) {
            return;
        }
        // The check is case-insensitive and matches "pdf" anywhere in the type. Those files open
        // in the embedded viewer with the URL's cookies; all others take the storage-permission
        // path.
        if (mimeType.toLowerCase().contains("pdf")) {
            onPdfDownload(url,
                    CookieManager.getInstance().getCookie(url),
                    userAgent,
                    contentDisposition,
                    mimeType,
                    contentLength);
        } else {
            onOutlineEntry(url, userAgent, contentDisposition, mimeType, contentLength);
        }
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        // Reapplied on every focus change, not only at creation.
        if (fullScreen) {
            applyFullscreenFlags();
        }
    }

    @Override public void onStop() {
        super.onStop();
    }

    /**
     * Called when the content asks to close. The work is posted to the main thread, which stops
     * the view and finishes the activity with message as the response; no title id is passed from
     * here.
     */
    @Override public void onContentClosed(final String message) {
        if (isPaused) {
            // ignore callback if we are paused
            return;
        }
        new Handler(Looper.getMainLooper())
                .post(new Runnable() {

                    @Override public void run() {
                        contentView.stop();

                        finishWithResult(message, null);

                    }

                });
    }

    /**
     * Uses the current titleId; loadContent calls it only when tracking is enabled.
     */
    @Override public String buildUrl(String url) {
        return buildContentUrl(url, titleId);
    }

    @Override public void onPdfDownload(String url,
                                        String cookies,
                                        String userAgent,
                                        String contentDisposition,
                                        String mimeType,
                                        long contentLength) {

        // The PDF is shown inside the content view, using the configured PDF settings and the
        // request details passed in.
        contentView.showPdfView(
                new EmbeddedPdfView(getActivity(), url, appConfig.getPdfSettings(), cookies,
                        userAgent, pdfErrorMsg,
                        showPdfDownloadButton ? this : null,
                        contentDisposition, mimeType, contentLength));
    }

    /**
     * While a view exists, returns what contentView.goBack() reports; before the first onResume,
     * the base class decides.
     */
    @Override public boolean isEnabled() {
        if (contentView != null) {
            return contentView.goBack();
        }
        return super.isEnabled();
    }

    @Override protected void setupViews() {
        // do nothing
    }

}
