/*
 * Wraps the home screen layout in an object whose public final fields point straight at its views,
 * so callers reach them without repeated lookups. Either inflate overload builds the view tree
 * from R.layout.fragment_home and hands its root to bind. bind looks up every required view by id
 * in a fixed order and wraps three included layouts in their own binding objects. It then passes
 * everything to the private constructor. If any lookup returns null, bind throws a
 * NullPointerException naming the first missing resource, so a partly filled binding is never
 * returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.ecosystem.ui.views.HomeSectionsLayout;
import com.intuition.hle.R;

/**
 * Each field is final and set once in the constructor, so an instance keeps pointing at the same
 * view tree for its whole life.
 */
@SuppressWarnings("all")
public final class HomeFragmentBinding implements ViewBinding {
  /**
   * Kept private so the root is read through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout assignedTrainingsLayout;

  @NonNull
  public final RecyclerView assignedTrainingsRecycler;

  @NonNull
  public final TextView assignedTrainingsTitle;

  /**
   * Holds a nested binding built from the view found under empty_home, not a plain view.
   */
  @NonNull
  public final EmptyStateBinding emptyHome;

  @NonNull
  public final TextView eventsTitle;

  @NonNull
  public final RelativeLayout eventsTitleLayout;

  @NonNull
  public final RecyclerView fragmentHomeEventRecycler;

  /**
   * Bound from the id home_fragment_profile_info, so an error message for this field names that id
   * rather than anything like the field name.
   */
  @NonNull
  public final ProfileInfoBinding homeProfileInfo;

  @NonNull
  public final RelativeLayout homeProgressBarLayout;

  @NonNull
  public final NestedScrollView homeScrollView;

  @NonNull
  public final HomeSectionsLayout homeSectionsLayout;

  @NonNull
  public final LinearLayout journeyContainer;

  @NonNull
  public final RecyclerView journeyRecycler;

  @NonNull
  public final TextView journeyTitle;

  @NonNull
  public final NoConnectionBinding noConnectionView;

  @NonNull
  public final LinearLayout recommendedLayout;

  @NonNull
  public final RecyclerView recommendedRecycler;

  @NonNull
  public final TextView recommendedTitle;

  @NonNull
  public final RecyclerView scrollersRecycler;

  @NonNull
  public final LinearLayout trainersLayout;

  @NonNull
  public final RecyclerView trainersRecycler;

  @NonNull
  public final LinearLayout trainersRecyclerContainer;

  @NonNull
  public final TextView trainersTitle;

  @NonNull
  public final TextView viewAllButton;

  /**
   * Parameters are positional and must line up with the argument order in bind. Several share a
   * type (RecyclerView, TextView, LinearLayout), so swapping two still compiles but wires a field
   * to the wrong view.
   */
  private HomeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout assignedTrainingsLayout,
      @NonNull RecyclerView assignedTrainingsRecycler, @NonNull TextView assignedTrainingsTitle,
      @NonNull EmptyStateBinding emptyHome, @NonNull TextView eventsTitle,
      @NonNull RelativeLayout eventsTitleLayout, @NonNull RecyclerView fragmentHomeEventRecycler,
      @NonNull ProfileInfoBinding homeProfileInfo, @NonNull RelativeLayout homeProgressBarLayout,
      @NonNull NestedScrollView homeScrollView, @NonNull HomeSectionsLayout homeSectionsLayout,
      @NonNull LinearLayout journeyContainer, @NonNull RecyclerView journeyRecycler,
      @NonNull TextView journeyTitle, @NonNull NoConnectionBinding noConnectionView,
      @NonNull LinearLayout recommendedLayout, @NonNull RecyclerView recommendedRecycler,
      @NonNull TextView recommendedTitle, @NonNull RecyclerView scrollersRecycler,
      @NonNull LinearLayout trainersLayout, @NonNull RecyclerView trainersRecycler,
      @NonNull LinearLayout trainersRecyclerContainer, @NonNull TextView trainersTitle,
      @NonNull TextView viewAllButton) {
    this.rootView = rootView;
    this.assignedTrainingsLayout = assignedTrainingsLayout;
    this.assignedTrainingsRecycler = assignedTrainingsRecycler;
    this.assignedTrainingsTitle = assignedTrainingsTitle;
    this.emptyHome = emptyHome;
    this.eventsTitle = eventsTitle;
    this.eventsTitleLayout = eventsTitleLayout;
    this.fragmentHomeEventRecycler = fragmentHomeEventRecycler;
    this.homeProfileInfo = homeProfileInfo;
    this.homeProgressBarLayout = homeProgressBarLayout;
    this.homeScrollView = homeScrollView;
    this.homeSectionsLayout = homeSectionsLayout;
    this.journeyContainer = journeyContainer;
    this.journeyRecycler = journeyRecycler;
    this.journeyTitle = journeyTitle;
    this.noConnectionView = noConnectionView;
    this.recommendedLayout = recommendedLayout;
    this.recommendedRecycler = recommendedRecycler;
    this.recommendedTitle = recommendedTitle;
    this.scrollersRecycler = scrollersRecycler;
    this.trainersLayout = trainersLayout;
    this.trainersRecycler = trainersRecycler;
    this.trainersRecyclerContainer = trainersRecyclerContainer;
    this.trainersTitle = trainersTitle;
    this.viewAllButton = viewAllButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so inflate returns the new root
    // rather than the parent; bind needs that root. A non-null parent still lets the inflater
    // build matching layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attachment, so if bind throws, the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so at a break id still names the failing view. For
    // example, if the three assigned_trainings views resolve but eventsTitle is absent, control
    // leaves with id equal to R.id.eventsTitle.
    missingId: {
      id = R.id.assigned_trainings;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id; that null is what each check below tests.
      LinearLayout assignedTrainingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (assignedTrainingsLayout == null) {
        break missingId;
      }

      id = R.id.assigned_trainings_recycler;
      RecyclerView assignedTrainingsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (assignedTrainingsRecycler == null) {
        break missingId;
      }

      id = R.id.assigned_trainings_title;
      TextView assignedTrainingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (assignedTrainingsTitle == null) {
        break missingId;
      }

      id = R.id.empty_home;
      View emptyHome = ViewBindings.findChildViewById(rootView, id);
      if (emptyHome == null) {
        break missingId;
      }
      // The included view is only located here, and building its nested binding is left to
      // EmptyStateBinding.bind. Any exception from that call propagates directly rather than
      // through the missingId path.
      EmptyStateBinding binding_emptyHome = EmptyStateBinding.bind(emptyHome);

      id = R.id.eventsTitle;
      TextView eventsTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventsTitle == null) {
        break missingId;
      }

      id = R.id.eventsTitleLayout;
      RelativeLayout eventsTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventsTitleLayout == null) {
        break missingId;
      }

      id = R.id.fragmentHomeEventRecycler;
      RecyclerView fragmentHomeEventRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeEventRecycler == null) {
        break missingId;
      }

      id = R.id.home_fragment_profile_info;
      View homeProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (homeProfileInfo == null) {
        break missingId;
      }
      ProfileInfoBinding binding_homeProfileInfo = ProfileInfoBinding.bind(homeProfileInfo);

      id = R.id.homeProgressBarLayout;
      RelativeLayout homeProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeProgressBarLayout == null) {
        break missingId;
      }

      id = R.id.home_scroll_view;
      NestedScrollView homeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (homeScrollView == null) {
        break missingId;
      }

      id = R.id.homeSectionsLayout;
      // The generic return is assigned as HomeSectionsLayout. A view of another class under this
      // id therefore fails here with a ClassCastException, not with a missing-view error.
      HomeSectionsLayout homeSectionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeSectionsLayout == null) {
        break missingId;
      }

      id = R.id.journey_container;
      LinearLayout journeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (journeyContainer == null) {
        break missingId;
      }

      id = R.id.journey_recycler;
      RecyclerView journeyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (journeyRecycler == null) {
        break missingId;
      }

      id = R.id.journeyTitle;
      TextView journeyTitle = ViewBindings.findChildViewById(rootView, id);
      if (journeyTitle == null) {
        break missingId;
      }

      id = R.id.no_connection_view;
      View noConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionView == null) {
        break missingId;
      }
      NoConnectionBinding binding_noConnectionView = NoConnectionBinding.bind(noConnectionView);

      id = R.id.recommended;
      LinearLayout recommendedLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendedLayout == null) {
        break missingId;
      }

      id = R.id.recommended_recycler;
      RecyclerView recommendedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recommendedRecycler == null) {
        break missingId;
      }

      id = R.id.recommendedTitle;
      TextView recommendedTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTitle == null) {
        break missingId;
      }

      id = R.id.scrollers_recycler;
      RecyclerView scrollersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (scrollersRecycler == null) {
        break missingId;
      }

      id = R.id.trainers;
      LinearLayout trainersLayout = ViewBindings.findChildViewById(rootView, id);
      if (trainersLayout == null) {
        break missingId;
      }

      id = R.id.trainers_recycler;
      RecyclerView trainersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (trainersRecycler == null) {
        break missingId;
      }

      id = R.id.trainers_recycler_container;
      LinearLayout trainersRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (trainersRecyclerContainer == null) {
        break missingId;
      }

      id = R.id.trainersTitle;
      TextView trainersTitle = ViewBindings.findChildViewById(rootView, id);
      if (trainersTitle == null) {
        break missingId;
      }

      id = R.id.viewAllButton;
      TextView viewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new HomeFragmentBinding((RelativeLayout) rootView, assignedTrainingsLayout,
          assignedTrainingsRecycler, assignedTrainingsTitle, binding_emptyHome, eventsTitle,
          eventsTitleLayout, fragmentHomeEventRecycler, binding_homeProfileInfo,
          homeProgressBarLayout, homeScrollView, homeSectionsLayout, journeyContainer,
          journeyRecycler, journeyTitle, binding_noConnectionView, recommendedLayout,
          recommendedRecycler, recommendedTitle, scrollersRecycler, trainersLayout,
          trainersRecycler, trainersRecyclerContainer, trainersTitle, viewAllButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing required view surfaces as this one exception type with the same message
    // prefix, whichever view it was.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
