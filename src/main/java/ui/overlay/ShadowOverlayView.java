/*
 * Splits an overlay's work among three helpers built around one AppContext. The drawer and
 * attribute loader receive that state in their constructors, and the sizer is handed it on each
 * measure call. Inflate, measure, draw, touch, listener and controller calls are each forwarded to
 * the matching helper without extra logic.
 */
package ui.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import control.OverlayController;

import drawing.AttributeLoader;
import drawing.OverlayDrawer;
import drawing.OverlaySizer;

import model.AppContext;

public class ShadowOverlayView {
    private AppContext state;

    private AttributeLoader attrsLoader;
    private OverlaySizer sizer;
    private OverlayDrawer drawer;

    public ShadowOverlayView() {
        this.state = new AppContext();
        this.drawer = new OverlayDrawer(this.state);
        this.sizer = new OverlaySizer();
        this.attrsLoader = new AttributeLoader(this.state);
    }

    public void draw(Canvas canvas) {
        drawer.draw(canvas);
    }

    public AppContext getState() {
        if (this.state == null) {
            state = new AppContext();
        }
        return state;
    }

    public void inflate(Context context, AttributeSet attrs) {
        attrsLoader.load(context, attrs);
    }

    public Pair<Integer, Integer> measure(int width, int height) {
        // Passes the shared state explicitly, since the sizer is built without it.
        return sizer.measure(state, width, height);
    }

    public void setListener(OverlayDrawer.Listener listener) {
        drawer.setListener(listener);
    }

    public void onTouchEvent(MotionEvent event) {
        drawer.onTouch(event);
    }

    public void setController(OverlayController controller) {
        drawer.setController(controller);
    }
}
