/*
 * Keeps a stack of ChildView overlays inside one RelativeLayout, and the last child of the
 * container is the top of the stack. New views get the clients and listener passed to the
 * constructor, fill the container and make it visible. Dismissing with the slide-down animation
 * removes the top view, and hides the container when that view was the last one. Most queries and
 * commands act only on the top view and do nothing, or return a neutral value, when the stack is
 * empty.
 */
package app.webview;

import android.content.Context;
import com.intuition.hle.R;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.evtelix.content.players.htmlplayer.views.ChildView;

import listeners.ContentListener2;

class ChildViewManager {

	private Context context;
	private RelativeLayout container;
	private WebChromeClient chromeClient;
	private DownloadListener downloadListener;
	private WebViewClient viewClient;
	private ContentListener2 contentListener;
	private String initialUrl;
	
	ChildViewManager(RelativeLayout container, Context context, WebViewClient viewClient, WebChromeClient chromeClient, DownloadListener downloadListener, ContentListener2 contentListener, String initialUrl) {
		this.context = context;
		this.container = container;
		this.chromeClient = chromeClient;
		this.viewClient = viewClient;
		this.downloadListener = downloadListener;
		this.contentListener = contentListener;
		this.initialUrl = initialUrl;
	}

	/**
	 * Returns the last-added child, or null when there is no container or it is empty; the cast
	 * assumes every child was added by createView.
	 */
	private ChildView getTopView() {
		if (container != null) {
			if (container.getChildCount() > 0) {
				return (ChildView) container.getChildAt(container.getChildCount() - 1);
			}
		}
		return null;
	}

	private void setContainerVisible(boolean visible) {
		container.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}
	
	/**
	 * Returns true only when the stack is empty; otherwise the back press goes to the top view and
	 * false is returned.
	 */
	boolean closeTopView() {
		ChildView childView = getTopView();
		if (childView != null) {
			childView.onBack();
			return false;
		}
		return true;
	}

	void dismissTopView(final Animation.AnimationListener animationListener) {
		
		Animation  animation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
		final ChildView childView = getTopView();
        
		// With no top view the animation never starts, so its end callback and the caller's
		// listener never run.
		if (childView != null) {
			childView.startAnimation(animation);
		}
        
        animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				// The view may already be gone, for example after clearViews ran during the
				// animation, so nothing more is done.
				if (container.indexOfChild(childView) < 0) {
					return;
				}
				
				// The caller's listener is told only when this was the last view: with two views
				// stacked, dismissing the top one leaves the container visible and the listener
				// silent.
				if (container.getChildCount() == 1) {
					setContainerVisible(false);
					animationListener.onAnimationEnd(animation);
				}
				
				childView.release();
				
				container.removeView(childView);
			}
		});
	}

	
	/**
	 * Reuses the current top view when one exists, so closeOnBack and rootId apply only when a new
	 * view has to be made.
	 */
	ChildView getOrCreateView(boolean closeOnBack, int rootId) {
		
		if (!hasViews()) {
			return createView(closeOnBack, rootId); 
		}
		
		return getTopView();
	}
	
	/**
	 * Each new view fills the container and becomes the new top; the container is made visible
	 * even if a dismissal had hidden it.
	 */
	ChildView createView(boolean closeOnBack, int rootId) {
		
		ChildView childView = new ChildView(context, viewClient, chromeClient, closeOnBack, rootId, downloadListener);
		childView.setContentCloseListener(contentListener);
		
		LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		childView.setLayoutParams(lp);
		container.addView(childView);

		setContainerVisible(true);
		HtmlContentView.appendUserAgent(childView.getWebView(), initialUrl);

		return childView;
	}

	void clearViews() {
		
		if (container.getChildCount() > 0) {
			for (int i = 0; i < container.getChildCount(); i++) {
				 ((ChildView) container.getChildAt(i)).release();
			}
			
			container.removeAllViews();
		}
	}

	int getViewCount() {
		return container.getChildCount();
	}

	String getTopUrl() {
		ChildView childView = getTopView();		
		if(childView!=null){
			return childView.getWebView().getUrl();
		}
		
		return "";
	}

	boolean hasViews() {
		return container.getChildCount() > 0;
	}

	boolean topCanGoBack() {
		
		ChildView v = getTopView();
		
		if (v != null) {
			return v.isChildAdded();
		}
		return false;
	}

	void evaluateOnTop(String url, String js) {

		ChildView v = getTopView();
		if (v != null) {
			v.loadUrl(url, js);
		}
	}

	boolean setTopFlag(int flag, boolean isTrue) {

		ChildView childView = getTopView();
		if (childView != null) {
			childView.updateProgress(flag, isTrue);
			return true;
		}
		return false;
	}
}
