package app.epub.reader;

/**
 * Callback pair that shows and hides a loading indicator; StateDelegate drives it.
 */
public interface ProgressCallbacks
{
    void showLoading();
    void hideLoading();
}
