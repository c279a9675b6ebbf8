/*
 * Gathers the views of R.layout.fragment_event_details_layout into typed public fields: text
 * views, image and container layouts, three RecyclerViews and a CardView. Both inflate overloads
 * build the tree, attach it to a parent only on request, and pass the root to bind. bind checks 21
 * ids in a fixed order and throws a NullPointerException naming the first id that is absent. The
 * no-connection include is stored as its own NoConnectionBinding. Every other field holds the
 * found view itself, so callers act on the live views in the root's tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuition.hle.R;

public final class FragmentEventDetailsBinding implements ViewBinding {
  /**
   * Taken from the view passed to bind and cast to RelativeLayout, a cast that happens only once
   * all 21 lookups have succeeded.
   */
  private final RelativeLayout rootView;

  public final TextView addFileLinkView;

  public final LinearLayout attachmentsLayout;

  /**
   * bind only finds this view and sets no adapter or layout manager on it; the same holds for
   * participantsRecycler and sharedContentRecycler.
   */
  public final RecyclerView attachmentsRecycler;

  public final TextView attachmentsTitle;

  /**
   * Typed as CardView; another view class under calendar_button makes the assignment in bind throw
   * ClassCastException.
   */
  public final CardView calendarButton;

  public final TextView eventDate;

  public final TextView eventDescription;

  public final LinearLayout eventDescriptionLayout;

  public final TextView eventDetailLocation;

  public final LinearLayout eventDetailsLayout;

  /**
   * Typed as RelativeLayout, so callers get container methods on it, and the layout must use that
   * class under eventDetailsProgressBar.
   */
  public final RelativeLayout eventDetailsProgressBar;

  public final ImageView eventImageView;

  public final TextView eventOwner;

  public final RelativeLayout eventTitleLayout;

  public final LinearLayout fileLinkLayout;

  /**
   * The binding of the included no-connection view rather than the view itself, so its children
   * are reached through this object.
   */
  public final NoConnectionBinding noConnection;

  public final LinearLayout participantsLayout;

  public final RecyclerView participantsRecycler;

  public final TextView participantsTitle;

  public final RecyclerView sharedContentRecycler;

  public final TextView titleEvent;

  /**
   * Private, so the only way to get an instance is through bind, after every argument has been
   * checked for null.
   */
  private FragmentEventDetailsBinding(RelativeLayout rootView, TextView addFileLinkView,
      LinearLayout attachmentsLayout, RecyclerView attachmentsRecycler, TextView attachmentsTitle,
      CardView calendarButton, TextView eventDate, TextView eventDescription,
      LinearLayout eventDescriptionLayout, TextView eventDetailLocation,
      LinearLayout eventDetailsLayout, RelativeLayout eventDetailsProgressBar,
      ImageView eventImageView, TextView eventOwner, RelativeLayout eventTitleLayout,
      LinearLayout fileLinkLayout, NoConnectionBinding noConnection,
      LinearLayout participantsLayout, RecyclerView participantsRecycler,
      TextView participantsTitle, RecyclerView sharedContentRecycler, TextView titleEvent) {
    this.rootView = rootView;
    this.addFileLinkView = addFileLinkView;
    this.attachmentsLayout = attachmentsLayout;
    this.attachmentsRecycler = attachmentsRecycler;
    this.attachmentsTitle = attachmentsTitle;
    this.calendarButton = calendarButton;
    this.eventDate = eventDate;
    this.eventDescription = eventDescription;
    this.eventDescriptionLayout = eventDescriptionLayout;
    this.eventDetailLocation = eventDetailLocation;
    this.eventDetailsLayout = eventDetailsLayout;
    this.eventDetailsProgressBar = eventDetailsProgressBar;
    this.eventImageView = eventImageView;
    this.eventOwner = eventOwner;
    this.eventTitleLayout = eventTitleLayout;
    this.fileLinkLayout = fileLinkLayout;
    this.noConnection = noConnection;
    this.participantsLayout = participantsLayout;
    this.participantsRecycler = participantsRecycler;
    this.participantsTitle = participantsTitle;
    this.sharedContentRecycler = sharedContentRecycler;
    this.titleEvent = titleEvent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attachment, so the root gets
   * no parent layout params.
   */
  public static FragmentEventDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEventDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to build layout params while attachToRoot stays false, so inflate
    // returns the layout's own root, the view bind expects.
    View root = inflater.inflate(R.layout.fragment_event_details_layout, parent, false);
    // Precondition: a true attachToParent needs a non-null parent, since addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids. findChildViewById never matches the root
   * itself and returns null for a root that is not a ViewGroup, so such a root fails at the first
   * id, add_file_link_view.
   */
  public static FragmentEventDetailsBinding bind(View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves the failing id in it. If both
      // add_file_link_view and title_event are absent, only add_file_link_view is reported,
      // because it comes first.
      id = R.id.add_file_link_view;
      TextView addFileLinkView = ViewBindings.findChildViewById(rootView, id);
      if (addFileLinkView == null) {
        break missingId;
      }

      id = R.id.attachments_layout;
      LinearLayout attachmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsLayout == null) {
        break missingId;
      }

      id = R.id.attachments_recycler;
      RecyclerView attachmentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsRecycler == null) {
        break missingId;
      }

      id = R.id.attachments_title;
      TextView attachmentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsTitle == null) {
        break missingId;
      }

      id = R.id.calendar_button;
      CardView calendarButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarButton == null) {
        break missingId;
      }

      id = R.id.event_date;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.event_description;
      TextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.event_description_layout;
      LinearLayout eventDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.event_detail_location;
      TextView eventDetailLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailLocation == null) {
        break missingId;
      }

      id = R.id.event_details_layout;
      LinearLayout eventDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsLayout == null) {
        break missingId;
      }

      // This id is spelled in camel case, unlike its neighbours; the layout resource must use
      // exactly this name or the lookup returns null.
      id = R.id.eventDetailsProgressBar;
      RelativeLayout eventDetailsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsProgressBar == null) {
        break missingId;
      }

      id = R.id.event_image_view;
      ImageView eventImageView = ViewBindings.findChildViewById(rootView, id);
      if (eventImageView == null) {
        break missingId;
      }

      id = R.id.event_owner;
      TextView eventOwner = ViewBindings.findChildViewById(rootView, id);
      if (eventOwner == null) {
        break missingId;
      }

      id = R.id.event_title_layout;
      RelativeLayout eventTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventTitleLayout == null) {
        break missingId;
      }

      id = R.id.file_link_layout;
      LinearLayout fileLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLinkLayout == null) {
        break missingId;
      }

      id = R.id.no_connection_view;
      // Located as a plain View, then wrapped by NoConnectionBinding.bind before the participants
      // ids are checked, so a failure inside that call surfaces first.
      View noConnection = ViewBindings.findChildViewById(rootView, id);
      if (noConnection == null) {
        break missingId;
      }
      NoConnectionBinding binding_noConnection = NoConnectionBinding.bind(noConnection);

      id = R.id.participants_layout;
      LinearLayout participantsLayout = ViewBindings.findChildViewById(rootView, id);
      if (participantsLayout == null) {
        break missingId;
      }

      id = R.id.participants_recycler;
      RecyclerView participantsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (participantsRecycler == null) {
        break missingId;
      }

      id = R.id.participants_title;
      TextView participantsTitle = ViewBindings.findChildViewById(rootView, id);
      if (participantsTitle == null) {
        break missingId;
      }

      id = R.id.shared_content_recycler;
      RecyclerView sharedContentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sharedContentRecycler == null) {
        break missingId;
      }

      id = R.id.title_event;
      TextView titleEvent = ViewBindings.findChildViewById(rootView, id);
      if (titleEvent == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many of them are TextView or
      // LinearLayout, so swapping two of the same type still compiles but binds the wrong view to
      // a field.
      return new FragmentEventDetailsBinding((RelativeLayout) rootView, addFileLinkView,
          attachmentsLayout, attachmentsRecycler, attachmentsTitle, calendarButton, eventDate,
          eventDescription, eventDescriptionLayout, eventDetailLocation, eventDetailsLayout,
          eventDetailsProgressBar, eventImageView, eventOwner, eventTitleLayout, fileLinkLayout,
          binding_noConnection, participantsLayout, participantsRecycler, participantsTitle,
          sharedContentRecycler, titleEvent);
    }
    // Only reached after a break. getResourceName yields the package-qualified name, so a missing
    // title_event gives a message ending in ":id/title_event".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
