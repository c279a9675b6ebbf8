/*
 * Shows a PDF in a viewer built in onCreateView and reopens it on each resume at a page that is
 * either kept in currentPage or read back from a PdfPositionStore, while reporting progressed,
 * completed and exited page statements. Restoring is asynchronous: onResume either opens at once
 * or asks the store, whose answer arrives in onPositionRestored and is dropped unless the fragment
 * is resumed. A successful open loads bookmarks and XFDF annotations, and onPause saves the page,
 * resets currentPage to -1 and exports bookmarks and annotations. The flags documentLoaded and
 * fragmentResumed decide which callbacks may change currentPage.
 */
package app.content.fragment;

import com.intuition.hle.R;

import xapi.statements.BaseStatement;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.core.ContentApplication;
import core.PositionListener;
import com.epapyrus.plugpdf.core.viewer.DocumentOpenListener;
import app.pdf.reader.PdfBookmarkManager;
import app.pdf.reader.PdfUtils;
import app.pdf.reader.XfdfAnnotationSync;
import app.xapi.pdf.CompletedPageStatement;
import app.xapi.pdf.ExitedPageStatement;
import app.xapi.pdf.ProgressedPageStatement;
import lrs.server.LrsLog;
import position.PdfPositionStore;

import com.epapyrus.plugpdf.core.annotation.tool.AnnotSetting;
import com.epapyrus.plugpdf.core.annotation.tool.BaseAnnotTool;
import com.epapyrus.plugpdf.core.viewer.BasePlugPDFDisplay;
import com.epapyrus.plugpdf.core.viewer.DocumentState;
import com.epapyrus.plugpdf.core.viewer.ReaderListener;
import com.epapyrus.plugpdf.core.viewer.ReaderView;

import java.util.regex.Matcher;

public class PdfContentFragment extends ContentBaseFragment implements ReaderListener, PositionListener<Integer> {
    private static final String TAG = "PDFContentFragment";

    private PdfBookmarkManager bookmarkManager;
    /**
     * documentLoaded is true only from a successful open until the next openDocument;
     * fragmentResumed follows onResume and onPause so that late store results and early page
     * events are ignored.
     */
    private boolean useAuthHeader, showTopBar, browseCompleted, useProgressDialog, documentLoaded, fragmentResumed;
    private String userId;
    private XfdfAnnotationSync commentManager;

    private com.epapyrus.plugpdf.b_2 pdfViewer;
    // This is the current page
    private int currentPage = -1;

    /**
     * Only SUCCESS marks the document loaded; ALL_TASK_COMPLETED leaves documentLoaded as it was,
     * and every other status clears it.
     */
    private final DocumentOpenListener documentOpenListener = new DocumentOpenListener() {

        @Override
        public void onLoadFinish(DocumentState.OPEN status) {
            LrsLog.verbose("PlugPDF", "[INFO] Open " + status);
            if (status == DocumentState.OPEN.SUCCESS) {
                documentLoaded = true;
                pdfViewer.n(currentPage);
                LrsLog.info(TAG, "LOAD Bookmark");
                // Bookmarks and comments load only after a successful open; onPause exports them
                // back only when the reader view still has a document.
                bookmarkManager.loadBookmarks();
                commentManager.importAnnotations();
                LrsLog.info(TAG, "LOADED Comments and Bookmark");
            } else if (status != DocumentState.OPEN.ALL_TASK_COMPLETED) {
                documentLoaded = false;
            }
        }
    };

    /**
     * Writes userId and showTopBar into the caller's bundle, which must not be null; onCreate
     * reads them back under the same keys.
     */
    public static Fragment newInstance(Bundle args, String userId, boolean showTopBar) {
        args.putString("user_id_bundle_key", userId);
        args.putBoolean("show_top_bar", showTopBar);
        Fragment fragment = new PdfContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void openFile(String path) {
        LrsLog.debug(TAG, "open, filePath: %s", path);

        pdfViewer.q(path, "");
        pdfViewer.v(titleName);

        ReaderView.setEnableUseRecentPage(true);
    }

    /**
     * The same Patterns.WEB_URL test decides between openUrl for remote addresses and openFile for
     * anything else.
     */
    private void openDocument() {
        // If the fragment isn't in the resumed state, don't load the PDF
        if (!fragmentResumed) {
            return;
        }
        // by default documentLoaded value will be false.
        documentLoaded = false;
        final Matcher matcher = Patterns.WEB_URL.matcher(startUrl);
        if (matcher.matches()) {
            openUrl(startUrl);
        } else {
            openFile(startUrl);
        }
    }

    private void openUrl(String path) {
        LrsLog.debug(TAG, "openUrl, url: %s", path);

        String authToken = ((ContentApplication) getActivity().getApplicationContext()).getAuthToken();
        // The token branch is taken only when use_auth_header was set and the token is non-empty;
        // otherwise the URL is opened without it.
        if (useAuthHeader && !TextUtils.isEmpty(authToken)) {
            pdfViewer.s(path, authToken, "", "", "");
        } else {
            pdfViewer.r(path, "");
        }

        pdfViewer.v(titleName);

        ReaderView.setEnableUseRecentPage(true);
    }

    private void logMemoryUsage() {
        if (Runtime.getRuntime() == null) return;
        long max = Runtime.getRuntime().maxMemory(), total = Runtime.getRuntime().totalMemory();
        long free = Runtime.getRuntime().freeMemory();
        LrsLog.info("LOG_TAG", "Heap - max: " + max + ", total: " + total + ", free: " + free + ", alloc: " + (total - free));
    }

    private void restorePosition() {
        // With a store, the saved page comes back later through onPositionRestored with this
        // fragment as listener; without one the page is set at once.
        if (getStatement() != null) {
            getPdfStatements().start(resourceId, "position", this);
        } else {
            // Without a position store, start at the first page
            onPositionRestored(0);
        }

    }

    private void savePdfPosition() {
        LrsLog.info(TAG, "savePdfPosition");
        // Saves only when a store exists and pdfViewer.l() is 0 or more.
        if (getStatement() != null && pdfViewer.l() >= 0) {
            getPdfStatements().savePagePosition(resourceId, pdfViewer.l(), null);
        }
    }

    private void sendBrowseStatement(int currPage) {
        LrsLog.debug(TAG, "sendBrowseStatement: %s", currPage);
        // A progressed statement is sent for every page change, including a return to a page
        // already seen.
        host.getDocument().send(new ProgressedPageStatement(null, titleId, titleName, resourceId, currPage, sessionId, extraStatementInfo));
        // Completion is sent once per view creation, because browseCompleted is reset in
        // onCreateView. With a page count of 10, it needs currPage of 9 or more.
        if (currPage >= pdfViewer.k().getPageCount() - 1 && !browseCompleted) {
            host.getDocument().send(new CompletedPageStatement(null, titleId, titleName, resourceId, sessionId, currPage, extraStatementInfo));
            browseCompleted = true;
        }
    }

    // sets colors for some of the annotation tools
    private void configureAnnotSettings() {
        // Skipped entirely when AnnotSetting.instance() returns null.
        final AnnotSetting annot = AnnotSetting.instance();

        if (annot != null) {
            //highlighter tool
            annot.setLineColor(0xFFFF00, BaseAnnotTool.AnnotToolType.HIGHLIGHT);

            //pen tool
            annot.setLineColor(0x0000FF, BaseAnnotTool.AnnotToolType.INK);
            //pen line width
            annot.setLineWidth(2, BaseAnnotTool.AnnotToolType.INK);
        }
    }

    @Override
    protected BaseStatement buildStatement() {
        // currentPage is -1 here when the page was cleared by onPause or never set.
        return new ExitedPageStatement(null, titleId, titleName, resourceId, sessionId, currentPage, extraStatementInfo);
    }

    @Override
    protected void setupViews() {
        setStatement(new PdfPositionStore(host.getDocument(), host.getDocument().getActor()));
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        PdfUtils.initPlugPdf(getActivity());
        // Arguments must be present; newInstance always sets them, including user_id_bundle_key
        // and show_top_bar.
        userId = getArguments().getString("user_id_bundle_key");
        showTopBar = getArguments().getBoolean("show_top_bar", false);
        useAuthHeader = getArguments().getBoolean("use_auth_header", false);
        useProgressDialog = getArguments().getBoolean("use_progress_dialog", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View topContainer;
        final RelativeLayout pdfContainer = new RelativeLayout(getActivity());

        // With the top bar, a vertical LinearLayout holds the inflated bar above pdfContainer and
        // its close button finishes the activity; otherwise pdfContainer alone is returned.
        if (showTopBar) {
            final LinearLayout ll = new LinearLayout(getActivity());
            topContainer = ll;
            ll.setOrientation(LinearLayout.VERTICAL);
            inflater.inflate(R.layout.pdf_top_bar, ll, true);
            ll.addView(pdfContainer);
            ll.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity a = getActivity();
                    if (a != null) {
                        a.finish();
                    }
                }
            });
        } else {
            topContainer = pdfContainer;
        }

        // Turned off while the viewer is built; openFile and openUrl turn it back on after
        // opening.
        ReaderView.setEnableUseRecentPage(false);
        logMemoryUsage();
        pdfViewer = new com.epapyrus.plugpdf.b_2(getActivity(), pdfContainer, this);
        pdfViewer.w(useProgressDialog);
        pdfViewer.u(documentOpenListener);
        pdfViewer.m().setFitType(BasePlugPDFDisplay.FitType.MINIMUM);
        configureAnnotSettings();
        browseCompleted = false;
        bookmarkManager = new PdfBookmarkManager(pdfViewer.m(), resourceId, inflater.getContext().getApplicationContext());
        // The cache file name joins resourceId and userId, so resource 42 and user 7 give the
        // cache directory plus /42_7_temp.xfdf, one file per user and resource.
        final String xFdfPath = inflater.getContext().getApplicationContext().getCacheDir() + "/" + resourceId + "_" + userId + "_temp.xfdf";
        commentManager = new XfdfAnnotationSync(pdfViewer.m(), xFdfPath);

        return topContainer;
    }

    @Override
    public void onDestroy() {
        if (pdfViewer != null) {
            pdfViewer.y();
        }
        if (pdfViewer.k() != null) {
            pdfViewer.h();
        }
        super.onDestroy();
    }

    protected PdfPositionStore getPdfStatements() {
        return (PdfPositionStore) getStatement();
    }

    @Override
    public void onPositionRestored(Integer pos) {
        // Results that arrive while not resumed are dropped. Because currentPage is still -1, the
        // next onResume starts the lookup again.
        if (!fragmentResumed) return;
        // currentPage is set before openDocument so the open starts from the restored page.
        currentPage = pos;
        openDocument();
    }

    @Override
    public void onPause() {
        super.onPause();
        //  Set to false so that onPositionRestored does nothing
        fragmentResumed = false;

        // Get the reader view before pausing the viewer
        final ReaderView readerView = pdfViewer.m();
        pdfViewer.o();
        // Saves the viewer's page to the store, which is where onResume reads it back from, since
        // currentPage is cleared just below.
        savePdfPosition();
        readerView.destroyDrawingCache();
        // Forget the page number of this document
        currentPage = -1;

        // currentPage is already -1 here, so the next onResume re-reads the stored page. Bookmarks and
        // annotations sync only when a document is open.
        if (readerView.getDocument() == null) {
            LrsLog.warn(TAG, "the readerView  is null");
            return;
        }

        bookmarkManager.syncUserBookmarks();
        commentManager.exportAnnotations();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set to true now that we have resumed
        fragmentResumed = true;

        // currentPage is -1 on first start and after every onPause, so a resume normally goes
        // through the store; it is 0 or more only if onPositionRestored or onGoToPage set it since
        // the last pause.
        if (currentPage < 0) {
            restorePosition();
        } else {
            openDocument();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (pdfViewer != null) {
            pdfViewer.m().setVisibility(View.INVISIBLE);
            // Hide during the change, then show and refit after a short delay
            pdfViewer.m().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pdfViewer.m().setVisibility(View.VISIBLE);
                    pdfViewer.m().setFitType(BasePlugPDFDisplay.FitType.MINIMUM);
                }
            }, 500);
        }
    }

    @Override
    public void onScroll(int x, int y) {

    }

    @Override
    public void onSingleTapUp(MotionEvent e) {

    }

    @Override
    public void onDoubleTapUp(MotionEvent event) {

    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onGoToPage(int pageIndex, int pageCount) {
        sendBrowseStatement(pageIndex);
        // Statements go out for every page change, but currentPage follows the viewer only after a
        // successful open, so page events during opening cannot replace the restored page.
        if (documentLoaded) currentPage = pageIndex;
        LrsLog.info(TAG, "onGoToPage, pageIDx: " + pageIndex + ",  pageCount: " + pageCount);
    }

    /**
     * Left empty because load results are handled by documentOpenListener, which is registered in
     * onCreateView.
     */
    @Override
    public void onLoadFinish(DocumentState.OPEN state) {

    }

    @Override
    public void onSearchFinish(boolean b) {

    }

    @Override
    public void onChangeZoom(double zoomLevel) {

    }

    @Override
    public void onChangeDisplayMode(BasePlugPDFDisplay.PageDisplayMode pageDisplayMode, int currentPage) {

    }

    @Override
    protected String getPageType() {
        return "pdf";
    }

    @Override
    protected boolean isImmersive() {
        return false;
    }
}
