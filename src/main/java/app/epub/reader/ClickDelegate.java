/*
 * Handles taps from the reading engine. A plain tap toggles the reader's menu panel after a delay
 * unless reader.isBoxesShown() is true. Taps on audio, video, images, iframes and links are only
 * logged at fatal level through LrsLog and trigger nothing else.
 */
package app.epub.reader;

import com.skytree.epub.ClickListener;

import app.epub.reflow.EpubReflowableControl;
import lrs.server.LrsLog;

public class ClickDelegate extends ReaderListener2 implements ClickListener
{
    public ClickDelegate(EpubReflowableControl data, ReaderView2 reader)
    {
        super(data, reader);
    }

    @Override
    public void onAudioClicked(int x, int y, String s)
    {
        LrsLog.fatal("EpubClickDelegate", "Audio Clicked at " + x + ":" + y + " src:" + s);
    }

    @Override
    public void onClick(int x, int y)
    {
        LrsLog.fatal("EpubClickDelegate", "click detected");

        if (!reader.isBoxesShown())
            reader.toggleMenuPanelDelayed();
    }

    @Override
    public void onIFrameClicked(int x, int y, String s)
    {
        LrsLog.fatal("EpubClickDelegate", "IFrame Clicked at " + x + ":" + y + " src:" + s);
    }

    @Override
    public void onImageClicked(int x, int y, String s)
    {
        LrsLog.fatal("EpubClickDelegate", "Click on Image Detected at " + x + ":" + y + " src:" + s);
    }

    /**
     * Returning false for every link means no link is ignored. The two link callbacks below still
     * only log.
     */
    @Override
    public boolean ignoreLink(int x, int y, String s)
    {
        return false;
    }

    @Override
    public void onLinkClicked(int x, int y, String s)
    {
        LrsLog.fatal("EpubClickDelegate", "Link Clicked at " + x + ":" + y + " href:" + s);
    }

    @Override
    public void onLinkForLinearNoClicked(int x, int y, String s)
    {
        LrsLog.fatal("EpubClickDelegate", "Link Clicked at " + x + ":" + y + " href:" + s);
    }

    @Override
    public void onVideoClicked(int x, int y, String s)
    {
        LrsLog.fatal("EpubClickDelegate", "Video Clicked at " + x + ":" + y + " src:" + s);
    }
}
