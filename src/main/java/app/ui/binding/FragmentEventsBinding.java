/*
 * Binds the views of R.layout.fragment_events into a holder of typed public fields: a looping
 * slider with its page indicator, a filter button, a RecyclerView, progress views and a
 * CoordinatorLayout container. inflate builds the tree, optionally attaches it, and passes the
 * root to bind. bind checks ten ids in order and throws a NullPointerException naming the first
 * one missing. Two included layouts, empty_events and no_connection_view, are stored as their own
 * bindings, built as soon as each is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.google.android.material.button.MaterialButton;
import com.intuition.hle.R;
import com.rd.PageIndicatorView;

public final class FragmentEventsBinding implements ViewBinding {
  /**
   * Cast from the view handed to bind, so that view must be a RelativeLayout; the cast runs only
   * after all lookups succeed.
   */
  private final RelativeLayout rootView;

  /**
   * The binding of the included empty-events view, not the view itself.
   */
  public final EmptyEventsBinding emptyEvents;

  public final LinearLayout eventSliderLayout;

  /**
   * Found only by id and typed as LoopingViewPager; this class sets no adapter on it.
   */
  public final LoopingViewPager eventSliderViewPager;

  public final MaterialButton filtersButton;

  public final ProgressBar eventsProgress;

  public final RecyclerView eventsRecycler;

  public final PageIndicatorView indicator;

  public final NoConnectionBinding noConnection;

  public final RelativeLayout progressBarLayout;

  /**
   * A CoordinatorLayout nested under the root; findChildViewById never matches the root itself, so
   * this id must sit on a descendant.
   */
  public final CoordinatorLayout rootContainer;

  private FragmentEventsBinding(RelativeLayout rootView, EmptyEventsBinding emptyEvents,
      LinearLayout eventSliderLayout, LoopingViewPager eventSliderViewPager,
      MaterialButton filtersButton, ProgressBar eventsProgress, RecyclerView eventsRecycler,
      PageIndicatorView indicator, NoConnectionBinding noConnection,
      RelativeLayout progressBarLayout, CoordinatorLayout rootContainer) {
    this.rootView = rootView;
    this.emptyEvents = emptyEvents;
    this.eventSliderLayout = eventSliderLayout;
    this.eventSliderViewPager = eventSliderViewPager;
    this.filtersButton = filtersButton;
    this.eventsProgress = eventsProgress;
    this.eventsRecycler = eventsRecycler;
    this.indicator = indicator;
    this.noConnection = noConnection;
    this.progressBarLayout = progressBarLayout;
    this.rootContainer = rootContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  public static FragmentEventsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEventsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root for bind, while the parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    // Precondition: attachToParent true requires a non-null parent, because addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEventsBinding bind(View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    missingId: {
      // Checked first, so its EmptyEventsBinding.bind runs before any other lookup, and a missing
      // empty_events is the id reported even when others are also absent.
      id = R.id.empty_events;
      View emptyEvents = ViewBindings.findChildViewById(rootView, id);
      if (emptyEvents == null) {
        break missingId;
      }
      EmptyEventsBinding binding_emptyEvents = EmptyEventsBinding.bind(emptyEvents);

      id = R.id.event_slider_layout;
      LinearLayout eventSliderLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventSliderLayout == null) {
        break missingId;
      }

      id = R.id.event_slider_view_pager;
      LoopingViewPager eventSliderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (eventSliderViewPager == null) {
        break missingId;
      }

      id = R.id.fragment_events_filters;
      MaterialButton filtersButton = ViewBindings.findChildViewById(rootView, id);
      if (filtersButton == null) {
        break missingId;
      }

      id = R.id.fragmentEventsProgress;
      ProgressBar eventsProgress = ViewBindings.findChildViewById(rootView, id);
      if (eventsProgress == null) {
        break missingId;
      }

      id = R.id.fragmentEventsRecycler;
      RecyclerView eventsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (eventsRecycler == null) {
        break missingId;
      }

      id = R.id.indicator;
      PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Uses the same no_connection_view id and NoConnectionBinding as the event-details holder,
      // so both layouts must include a view under that id.
      id = R.id.no_connection_view;
      View noConnection = ViewBindings.findChildViewById(rootView, id);
      if (noConnection == null) {
        break missingId;
      }
      NoConnectionBinding binding_noConnection = NoConnectionBinding.bind(noConnection);

      id = R.id.progressBarLayout;
      RelativeLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.root_container;
      CoordinatorLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      // Argument order must match the constructor; the cast to RelativeLayout throws
      // ClassCastException if the layout root is another class.
      return new FragmentEventsBinding((RelativeLayout) rootView, binding_emptyEvents,
          eventSliderLayout, eventSliderViewPager, filtersButton, eventsProgress, eventsRecycler,
          indicator, binding_noConnection, progressBarLayout, rootContainer);
    }
    // Only reached through a break. A missing root_container, for example, produces a message
    // ending in ":id/root_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
