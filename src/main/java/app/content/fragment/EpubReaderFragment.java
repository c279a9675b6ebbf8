/*
 * Displays an EPUB book through EpubReaderController and reports reading progress as xAPI
 * statements. onCreateView splits startUrl into folder and file name and prepares a cipher stream
 * factory. Each onResume asks the EpubPositionStore for the stored position; onPositionRestored
 * then opens the book there, or jumps there if the book is already open. The fragment is passed to
 * the reader as a ContentListener whose getInputStream and getLength read files through the cipher
 * factory. onPause saves the current position, and onPositionChanged sends at most one completion
 * statement per view creation once reading passes the host's threshold.
 */
package app.content.fragment;

import xapi.statements.BaseStatement;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.intuition.hle.R;
import app.epub.binding.EpubReaderViewBinding;
import app.epub.reader.EpubReaderController;
import app.epub.reader.PositionCallback;

import com.skytree.epub.ContentListener;

import core.PositionListener;

import crypto.CipherStreamFactory;
import crypto.CryptoUtils;

import epub.EpubCompletionStatement;
import epub.EpubProgressStatement;

import java.io.File;
import java.io.InputStream;
import java.util.Observable;
import java.util.Observer;

import position.EpubPositionStore;

import app.utils.DbUtils;

public class EpubReaderFragment extends ContentBaseFragment implements
        View.OnClickListener, Observer, ContentListener,
        PositionListener<Double>, PositionCallback {

    /**
     * Reads book files through a cipher stream. Built in onCreateView from the encryption flag,
     * resource id, device id and user id.
     */
    private CipherStreamFactory resourceLoader;

    /**
     * Folder and file name of startUrl, passed separately to the reader when it opens the book.
     */
    private String epubDirectory;

    private String epubFileName;
    /**
     * Created in onCreateView; onPause, onDestroy and onConfigurationChanged dereference it, so
     * they assume the view was created.
     */
    private EpubReaderController bookView;

    /**
     * A negative value means no position is known yet. onPositionRestored adopts the stored position
     * only while this stays negative.
     */
    private Double progress = -1.0D;

    /**
     * Stops later position changes from resending the completion statement; reset in onCreateView.
     */
    private boolean statsSent;

    /**
     * The bundle becomes the arguments; onCreateView throws when it is null.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment contentFragment = new EpubReaderFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    private void onBackClicked(View v) {
        getActivity().onBackPressed();
    }

    /**
     * Casts the statement set in setupViews, so it is valid only after setupViews has run.
     */
    protected EpubPositionStore getPresenter() {
        return (EpubPositionStore) getStatement();
    }

    private void subscribePosition(){
        // The stored value arrives in onPositionRestored, with this fragment as the callback.
        getPresenter().requestValue(resourceId, "position", this);
    }

    /**
     * Despite the name, this saves the reader's current position to the store and keeps it in
     * progress. A later onPositionRestored then jumps back here instead of using the stored value. It
     * does nothing until the book is loaded.
     */
    private void restorePosition() {
        if (!bookView.loaded) {
            return;
        }
        double value = bookView.getPosition();
        progress = value;
        getPresenter().storeValue(resourceId, value, null);
    }

    @Override public void onPositionChanged(double position, double completion) {
        // we want to send out the stats right away once we get to the minimum percentage,
        // so the statement is built manually here
        if (!statsSent) {
            // The host's value acts as a completion percentage. With 80, the statement is sent
            // once completion reaches 0.8; a value of 0 or less never triggers it.
            int completionPercent = host.getCurrentPage();
            if (completionPercent > 0 &&
                    completionPercent/100f <= completion) {
                host.getDocument().send(
                        new EpubCompletionStatement(host.getDocument().getActor(), titleId, titleName,
                                resourceId, sessionId, position,
                                extraStatementInfo));
                statsSent = true;
            }
        }
    }

    @Override protected String getPageType() {
        return "epub";
    }

    @Override protected BaseStatement buildStatement() {
        // Carries the last known position, which is -1 when none was restored or saved.
        return new EpubProgressStatement(host.getDocument().getActor(), titleId, titleName, resourceId, sessionId, progress, extraStatementInfo);
    }

    @Override protected boolean isImmersive(){
        return false;
    }

    @Override protected void setupViews() {
        // Creates the store that getPresenter casts back.
        setStatement(new EpubPositionStore(host.getDocument(), host.getDocument().getActor()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        EpubReaderViewBinding epubReaderViewBinding =
                EpubReaderViewBinding.inflate(inflater);
        // Phones are locked to portrait; tablets keep the system's orientation.
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        getActivity().setRequestedOrientation(isTablet? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED :
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Bundle bundle = getArguments();
        epubReaderViewBinding.closeButton
                .setOnClickListener(v -> onBackClicked(v));

        if (bundle == null) {
            throw new IllegalArgumentException("the epubAbsolutePath cannot be empty");
        } else {
            // False when absent; decides whether the cipher factory decrypts.
            boolean key = bundle.getBoolean("epubEncryption");
            // startUrl is a file path here, split into the parent folder and the file name.
            epubDirectory = new File(startUrl).getParent();
            epubFileName = new File(startUrl).getName();
            bookView = new EpubReaderController(requireContext(), epubReaderViewBinding, titleName,
                    resourceId);
            statsSent = false;
            resourceLoader = CryptoUtils.createCipherStreamFactory(key, resourceId, DbUtils.getDeviceId(getActivity()),
                    DbUtils.getUserId(getActivity()));

            return epubReaderViewBinding.getRoot();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        bookView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        restorePosition();
        bookView.pause();
    }

    @Override public void onResume() {
        super.onResume();
        // subscribe position
        subscribePosition();
    }

    /**
     * Ignored once detached. A stored position is adopted only while none is known. For example,
     * on the first resume progress is -1 and the store returns 0.42, so progress becomes 0.42 and
     * the book opens there. After a pause that saved 0.5, the next call keeps 0.5 and jumps to it.
     */
    @Override public void onPositionRestored(Double position) {
        if (getActivity() == null) return;
        if (progress < 0) {
            progress = position;
        }
        if (!bookView.loaded) {
            bookView.open(epubDirectory, epubFileName, this, progress,
                    resourceId,
                    getActivity().getWindow(), this);
        } else if (progress >= 0) {
            bookView.goToPosition(progress);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the reader layout for the new configuration and redraws it.
        bookView.refreshLayout();
        bookView.getReaderView().recalcLayout();
        bookView.getReaderView().redraw();
    }

    @Override public void update(Observable o, Object arg) {
        // The observed event must be a String, or this cast throws.
        String eventType = (String) arg;
        bookView.handleEvent(eventType);
    }

    /**
     * Joins folder and file with "/" and opens the file through the cipher factory. Failures are
     * printed and null is returned.
     */
    @Override
    public InputStream getInputStream(String file, String book) {
        InputStream inputStream = null;
        try {
            inputStream = resourceLoader.openSource(new File(file + "/" +book)).openStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    @Override public long getLength(String file, String book) {
        // Unlike getInputStream, exceptions here reach the caller.
        return resourceLoader.openSource(new File(file+"/" + book))
                .length();
    }

    @Override
    public boolean isExists(String baseDirectory, String contentPath) {
        // Checks the raw file on disk without going through the cipher factory.
        File file = new File(baseDirectory+"/"+contentPath);

        return file.exists();
    }

    @Override
    public long getLastModified(String baseDirectory, String contentPath) {
        File file = new File(baseDirectory+"/" + contentPath);
        // A missing file reports 0.
        if (file.exists()){
            return file.lastModified();
        }
        return 0;
    }
}
