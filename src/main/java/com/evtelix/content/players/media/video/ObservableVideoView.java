/*
 * A VideoView that reports start, pause and seek calls to a PlaybackStateListener. onStarted fires
 * only once until the next pause, so repeated start calls produce a single event. Every event is
 * reported as a user action.
 */
package com.evtelix.content.players.media.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class ObservableVideoView extends VideoView {

    /**
     * PlayerController reports the same callbacks. onSeeked takes millis first, unlike the other
     * two.
     */
    public interface PlaybackStateListener {
        void onStarted(boolean withUserAction, int millis);

        void onPaused(boolean withUserAction, int millis);

        void onSeeked(int millis, boolean withUserAction);
    }

    private boolean awaitingStart = true;
    private ObservableVideoView.PlaybackStateListener listener;

    public ObservableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * State 1 is start, 2 is pause and 3 is seek. awaitingStart starts true and every pause sets
     * it again; seeks leave it as it is.
     */
    private void dispatchState(boolean withUserAction, int pos, int state) {
        switch (state) {
            case 1:
                if (awaitingStart) {
                    if (listener != null) {
                        listener.onStarted(withUserAction, pos);
                    }
                    awaitingStart = false;
                }
                break;
            case 2:
                if (listener != null) {
                    listener.onPaused(withUserAction, pos);
                }
                awaitingStart = true;
                break;
            case 3:
                if (listener != null) {
                    listener.onSeeked(pos, withUserAction);
                }
                break;
        }
    }

    @Override
    public void pause() {
        super.pause();
        dispatchState(true, getCurrentPosition(), 2);
    }

    @Override
    public void seekTo(int millis) {
        super.seekTo(millis);
        dispatchState(true, millis, 3);
    }

    public void setVideoViewListener(ObservableVideoView.PlaybackStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        super.start();
        dispatchState(true, getCurrentPosition(), 1);
    }
}
