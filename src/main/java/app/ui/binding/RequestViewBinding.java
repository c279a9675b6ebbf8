/*
 * Binds the inflated fragment_request_view tree. inflate builds it, bind finds fourteen children
 * by id in a fixed order, and the private constructor stores them in public final fields. Thirteen
 * of these children are required, and the first one absent ends binding with a
 * NullPointerException that names its resource. The tablet container is looked up without a check
 * and may be null. The root is kept as a plain View with no cast, so any root type is accepted.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.intuition.hle.R;

public final class RequestViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final MaterialButton declineButton;

  @NonNull
  public final LinearLayout detailRequest;

  @NonNull
  public final EmptyEventsBinding emptyRequest;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView requestMessage;

  @NonNull
  public final ImageView saveChanges;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null when the tree has no view under R.id.root_tablet_container, so callers must check it
   * before use.
   */
  @Nullable
  public final ConstraintLayout rootTabletContainer;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView trainerId;

  /**
   * Only bind calls this, after every required argument has been checked for null.
   */
  private RequestViewBinding(@NonNull View rootView, @NonNull MaterialButton acceptButton,
      @NonNull ImageView avatarImage, @NonNull LinearLayout buttonsContainer,
      @NonNull MaterialButton declineButton, @NonNull LinearLayout detailRequest,
      @NonNull EmptyEventsBinding emptyRequest, @NonNull TextView firstName,
      @NonNull ProgressBar progressBar, @NonNull TextView requestMessage,
      @NonNull ImageView saveChanges, @NonNull Toolbar toolbar,
      @Nullable ConstraintLayout rootTabletContainer, @NonNull TextView toolbarTitle,
      @NonNull TextView trainerId) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.avatarImage = avatarImage;
    this.buttonsContainer = buttonsContainer;
    this.declineButton = declineButton;
    this.detailRequest = detailRequest;
    this.emptyRequest = emptyRequest;
    this.firstName = firstName;
    this.progressBar = progressBar;
    this.requestMessage = requestMessage;
    this.saveChanges = saveChanges;
    this.toolbar = toolbar;
    this.rootTabletContainer = rootTabletContainer;
    this.toolbarTitle = toolbarTitle;
    this.trainerId = trainerId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Overload for callers with no parent; the result comes back detached.
   */
  @NonNull
  public static RequestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new view instead of parent. The manual addView
    // then attaches it, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_request_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed check breaks out carrying the id just searched, so the message reports the earliest
    // missing view in this order. If both accept_button and trainer_id are absent, only
    // accept_button is named.
    missingId: {
      id = R.id.accept_button;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.decline_button;
      MaterialButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.detail_request;
      LinearLayout detailRequest = ViewBindings.findChildViewById(rootView, id);
      if (detailRequest == null) {
        break missingId;
      }

      id = R.id.empty_rquest_layout;
      View emptyRequest = ViewBindings.findChildViewById(rootView, id);
      if (emptyRequest == null) {
        break missingId;
      }
      // The found view becomes the root of a nested EmptyEventsBinding, which is exposed as
      // emptyRequest instead of the raw view.
      EmptyEventsBinding binding_emptyRequest = EmptyEventsBinding.bind(emptyRequest);

      id = R.id.first_name;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.request_fragment_message;
      TextView requestMessage = ViewBindings.findChildViewById(rootView, id);
      if (requestMessage == null) {
        break missingId;
      }

      id = R.id.request_view_save_changes;
      ImageView saveChanges = ViewBindings.findChildViewById(rootView, id);
      if (saveChanges == null) {
        break missingId;
      }

      id = R.id.request_view_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Optional view: may be null.
      ConstraintLayout rootTabletContainer = ViewBindings.findChildViewById(rootView,
          R.id.root_tablet_container);

      // The optional lookup above never assigns id, so it can never appear in the failure message.
      // This assignment moves id on from the toolbar before the next required check.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.trainer_id;
      TextView trainerId = ViewBindings.findChildViewById(rootView, id);
      if (trainerId == null) {
        break missingId;
      }

      // Reaching here means all thirteen required lookups returned non-null. rootTabletContainer
      // is passed on as found, possibly null.
      return new RequestViewBinding(rootView, acceptButton, avatarImage, buttonsContainer,
          declineButton, detailRequest, binding_emptyRequest, firstName, progressBar,
          requestMessage, saveChanges, toolbar, rootTabletContainer, toolbarTitle, trainerId);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
