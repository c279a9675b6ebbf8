/*
 * Binds the twenty-two required children of an inflated fragment_share_content_layout tree. There
 * are two parallel groups of views, one under share_file ids and one under share_link ids, plus a
 * toolbar, a save image and two progress bars. inflate builds the tree and passes the root to
 * bind. bind searches every id in a fixed order and hands the results to the private constructor.
 * The first id not found stops binding with a NullPointerException that names its resource. The
 * root is kept uncast as a View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.intuition.hle.R;

public final class ShareContentBinding implements ViewBinding {
  /**
   * Kept as a plain View. Neither bind nor getRoot casts it, so the root may be any view type.
   */
  @NonNull
  private final View rootView;

  /**
   * Found under R.id.fragment_edit_profile_progress. The field name and the id differ, so search
   * the layout by the id, not by the field.
   */
  @NonNull
  public final ProgressBar editProfileProgress;

  @NonNull
  public final ImageView saveChangesButton;

  /**
   * shareFile and shareLink are EditText, while the titles and descriptions are TextInputEditText.
   * A view of another class under any of these ids makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final EditText shareFile;

  @NonNull
  public final ConstraintLayout shareFileContainer;

  @NonNull
  public final TextInputEditText shareFileDescription;

  /**
   * Each input has a FrameLayout wrapper with its own id, bound separately so callers can reach
   * both the field and its wrapper.
   */
  @NonNull
  public final FrameLayout shareFileDescriptionContainer;

  @NonNull
  public final ImageView shareFileImage;

  @NonNull
  public final FrameLayout shareFileLayout;

  @NonNull
  public final TextInputEditText shareFileTitle;

  @NonNull
  public final FrameLayout shareFileTitleContainer;

  /**
   * A TextView, not a button class, is found under fragment_share_file_upload_btn.
   */
  @NonNull
  public final TextView shareFileUploadButton;

  @NonNull
  public final FrameLayout shareFileUploadContainer;

  @NonNull
  public final ProgressBar shareFileUploadProgress;

  @NonNull
  public final EditText shareLink;

  @NonNull
  public final FrameLayout shareLinkContainer;

  @NonNull
  public final TextInputEditText shareLinkDescription;

  @NonNull
  public final FrameLayout shareLinkDescriptionContainer;

  @NonNull
  public final ImageView shareLinkImage;

  @NonNull
  public final TextInputEditText shareLinkTitle;

  @NonNull
  public final FrameLayout shareLinkTitleContainer;

  /**
   * Found under share_content_toolbar, not under an id matching this field name.
   */
  @NonNull
  public final Toolbar contentToolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Takes the twenty-two children in the same order bind finds them. Swapping two arguments of the
   * same type would still compile but wire the wrong views to the fields.
   */
  private ShareContentBinding(@NonNull View rootView, @NonNull ProgressBar editProfileProgress,
      @NonNull ImageView saveChangesButton, @NonNull EditText shareFile,
      @NonNull ConstraintLayout shareFileContainer,
      @NonNull TextInputEditText shareFileDescription,
      @NonNull FrameLayout shareFileDescriptionContainer, @NonNull ImageView shareFileImage,
      @NonNull FrameLayout shareFileLayout, @NonNull TextInputEditText shareFileTitle,
      @NonNull FrameLayout shareFileTitleContainer, @NonNull TextView shareFileUploadButton,
      @NonNull FrameLayout shareFileUploadContainer, @NonNull ProgressBar shareFileUploadProgress,
      @NonNull EditText shareLink, @NonNull FrameLayout shareLinkContainer,
      @NonNull TextInputEditText shareLinkDescription,
      @NonNull FrameLayout shareLinkDescriptionContainer, @NonNull ImageView shareLinkImage,
      @NonNull TextInputEditText shareLinkTitle, @NonNull FrameLayout shareLinkTitleContainer,
      @NonNull Toolbar contentToolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.editProfileProgress = editProfileProgress;
    this.saveChangesButton = saveChangesButton;
    this.shareFile = shareFile;
    this.shareFileContainer = shareFileContainer;
    this.shareFileDescription = shareFileDescription;
    this.shareFileDescriptionContainer = shareFileDescriptionContainer;
    this.shareFileImage = shareFileImage;
    this.shareFileLayout = shareFileLayout;
    this.shareFileTitle = shareFileTitle;
    this.shareFileTitleContainer = shareFileTitleContainer;
    this.shareFileUploadButton = shareFileUploadButton;
    this.shareFileUploadContainer = shareFileUploadContainer;
    this.shareFileUploadProgress = shareFileUploadProgress;
    this.shareLink = shareLink;
    this.shareLinkContainer = shareLinkContainer;
    this.shareLinkDescription = shareLinkDescription;
    this.shareLinkDescriptionContainer = shareLinkDescriptionContainer;
    this.shareLinkImage = shareLinkImage;
    this.shareLinkTitle = shareLinkTitle;
    this.shareLinkTitleContainer = shareLinkTitleContainer;
    this.contentToolbar = contentToolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the exact view passed to bind, with no cast.
    return rootView;
  }

  @NonNull
  public static ShareContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root for bind; parent only lends
    // layout params. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_share_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every lookup assigns id before searching, so a break leaves the failing id for the message
    // after the block. Only the return inside the block avoids that throw, and it needs all
    // twenty-two results to be non-null.
    missingId: {
      id = R.id.fragment_edit_profile_progress;
      ProgressBar editProfileProgress = ViewBindings.findChildViewById(rootView, id);
      if (editProfileProgress == null) {
        break missingId;
      }

      id = R.id.fragment_share_content_save_changes;
      ImageView saveChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesButton == null) {
        break missingId;
      }

      id = R.id.fragment_share_file;
      // The generic lookup infers EditText from this variable, so a different widget class under
      // this id throws ClassCastException here instead of breaking out.
      EditText shareFile = ViewBindings.findChildViewById(rootView, id);
      if (shareFile == null) {
        break missingId;
      }

      id = R.id.fragment_share_file_container;
      // Unlike the FrameLayout wrappers, this container is a ConstraintLayout.
      ConstraintLayout shareFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareFileContainer == null) {
        break missingId;
      }

      id = R.id.fragment_share_file_description;
      TextInputEditText shareFileDescription = ViewBindings.findChildViewById(rootView, id);
      if (shareFileDescription == null) {
        break missingId;
      }

      id = R.id.fragment_share_file_description_container;
      FrameLayout shareFileDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareFileDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.fragment_share_file_img;
      ImageView shareFileImage = ViewBindings.findChildViewById(rootView, id);
      if (shareFileImage == null) {
        break missingId;
      }

      id = R.id.fragment_share_file_layout;
      FrameLayout shareFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareFileLayout == null) {
        break missingId;
      }

      id = R.id.fragment_share_file_title;
      TextInputEditText shareFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareFileTitle == null) {
        break missingId;
      }

      id = R.id.fragment_share_file_title_container;
      FrameLayout shareFileTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareFileTitleContainer == null) {
        break missingId;
      }

      id = R.id.fragment_share_file_upload_btn;
      TextView shareFileUploadButton = ViewBindings.findChildViewById(rootView, id);
      if (shareFileUploadButton == null) {
        break missingId;
      }

      id = R.id.fragment_share_file_upload_container;
      FrameLayout shareFileUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareFileUploadContainer == null) {
        break missingId;
      }

      id = R.id.fragment_share_file_upload_progress;
      ProgressBar shareFileUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (shareFileUploadProgress == null) {
        break missingId;
      }

      // The link lookups run only after the thirteen lookups above pass. A layout missing both a
      // file view and a link view therefore reports the file id.
      id = R.id.fragment_share_link;
      EditText shareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.fragment_share_link_container;
      FrameLayout shareLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkContainer == null) {
        break missingId;
      }

      id = R.id.fragment_share_link_description;
      TextInputEditText shareLinkDescription = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkDescription == null) {
        break missingId;
      }

      id = R.id.fragment_share_link_description_container;
      FrameLayout shareLinkDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.fragment_share_link_img;
      ImageView shareLinkImage = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkImage == null) {
        break missingId;
      }

      id = R.id.fragment_share_link_title;
      TextInputEditText shareLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkTitle == null) {
        break missingId;
      }

      id = R.id.fragment_share_link_title_container;
      FrameLayout shareLinkTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkTitleContainer == null) {
        break missingId;
      }

      id = R.id.share_content_toolbar;
      Toolbar contentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (contentToolbar == null) {
        break missingId;
      }

      // toolbar_title is the last check, so reaching the return below means every lookup
      // succeeded.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView is passed uncast, so this return cannot fail on the root's type.
      return new ShareContentBinding(rootView, editProfileProgress, saveChangesButton, shareFile, shareFileContainer, shareFileDescription, shareFileDescriptionContainer, shareFileImage, shareFileLayout, shareFileTitle, shareFileTitleContainer, shareFileUploadButton, shareFileUploadContainer, shareFileUploadProgress, shareLink, shareLinkContainer, shareLinkDescription, shareLinkDescriptionContainer, shareLinkImage, shareLinkTitle, shareLinkTitleContainer, contentToolbar, toolbarTitle);
    }
    // For instance, a tree lacking fragment_share_link_img breaks with id holding that value, and
    // the message shows its resolved resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
