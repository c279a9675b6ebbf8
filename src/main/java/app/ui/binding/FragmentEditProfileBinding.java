/*
 * Gathers the views of the edit-profile layout into one holder whose public final fields give
 * typed access to each required child. The inflate overloads build the tree from
 * R.layout.fragment_edit_profile, optionally add it to a parent, and pass the root to bind. bind
 * looks up every required id in a fixed order and stops at the first one that is not found,
 * throwing a NullPointerException that names it. A holder therefore exists only when every field
 * is set, and the nested profile-info section is wrapped in its own EditProfileInfoBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.ecosystem.ui.views.FragmentEditTextView;
import com.intuition.hle.R;

public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ScrollView, so getRoot returns that same instance rather
   * than a new or wrapped view.
   */
  private final ScrollView rootView;

  public final Toolbar toolbar;

  public final TextView accountNameLabel;

  public final FragmentEditTextView displayName;

  public final TextView displayNameDescription;

  public final TextView displayNameLabel;

  public final TextView distributorIdLabel;

  public final TextView distributorIdValue;

  public final TextView firstLastNameDescription;

  public final TextView firstNameLabel;

  public final TextView firstNameValue;

  public final TextView lastNameLabel;

  public final TextView lastNameValue;

  /**
   * Holds the binding built from the included profile-info view, not the raw view, so that
   * section's children are reached through this object.
   */
  public final EditProfileInfoBinding profileInfo;

  public final ProgressBar profileProgress;

  /**
   * Typed as ImageView; if the layout gives this id to a view of an unrelated class, the
   * assignment in bind throws ClassCastException.
   */
  public final ImageView saveChangesButton;

  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked are
   * non-null.
   */
  private FragmentEditProfileBinding(ScrollView rootView, Toolbar toolbar,
      TextView accountNameLabel, FragmentEditTextView displayName, TextView displayNameDescription,
      TextView displayNameLabel, TextView distributorIdLabel, TextView distributorIdValue,
      TextView firstLastNameDescription, TextView firstNameLabel, TextView firstNameValue,
      TextView lastNameLabel, TextView lastNameValue, EditProfileInfoBinding profileInfo,
      ProgressBar profileProgress, ImageView saveChangesButton, TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.accountNameLabel = accountNameLabel;
    this.displayName = displayName;
    this.displayNameDescription = displayNameDescription;
    this.displayNameLabel = displayNameLabel;
    this.distributorIdLabel = distributorIdLabel;
    this.distributorIdValue = distributorIdValue;
    this.firstLastNameDescription = firstLastNameDescription;
    this.firstNameLabel = firstNameLabel;
    this.firstNameValue = firstNameValue;
    this.lastNameLabel = lastNameLabel;
    this.lastNameValue = lastNameValue;
    this.profileInfo = profileInfo;
    this.profileProgress = profileProgress;
    this.saveChangesButton = saveChangesButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root gets no layout params from a container; use
   * the three-argument form when the parent is known.
   */
  public static FragmentEditProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEditProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. The parent still lets the inflater build layout params of
    // the parent's type, and inflate returns the new root instead of the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that carries these ids, including one inflated elsewhere. findChildViewById
   * searches the root's children and their descendants but never the root itself, and it returns
   * null when the root is not a ViewGroup, so such a root fails at edit_toolbar.
   */
  public static FragmentEditProfileBinding bind(View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed. The order decides which id is reported: with both the toolbar and toolbar_title
      // absent, only edit_toolbar is named.
      id = R.id.edit_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.fragment_edit_account_name_label;
      TextView accountNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountNameLabel == null) {
        break missingId;
      }

      id = R.id.fragment_edit_display_name;
      FragmentEditTextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.fragment_edit_display_name_description;
      TextView displayNameDescription = ViewBindings.findChildViewById(rootView, id);
      if (displayNameDescription == null) {
        break missingId;
      }

      id = R.id.fragment_edit_display_name_label;
      TextView displayNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (displayNameLabel == null) {
        break missingId;
      }

      id = R.id.fragment_edit_distributor_id_label;
      TextView distributorIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (distributorIdLabel == null) {
        break missingId;
      }

      id = R.id.fragment_edit_distributor_id_value;
      TextView distributorIdValue = ViewBindings.findChildViewById(rootView, id);
      if (distributorIdValue == null) {
        break missingId;
      }

      id = R.id.fragment_edit_first_last_name_description;
      TextView firstLastNameDescription = ViewBindings.findChildViewById(rootView, id);
      if (firstLastNameDescription == null) {
        break missingId;
      }

      id = R.id.fragment_edit_first_name_label;
      TextView firstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLabel == null) {
        break missingId;
      }

      id = R.id.fragment_edit_first_name_value;
      TextView firstNameValue = ViewBindings.findChildViewById(rootView, id);
      if (firstNameValue == null) {
        break missingId;
      }

      id = R.id.fragment_edit_last_name_label;
      TextView lastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      id = R.id.fragment_edit_last_name_value;
      TextView lastNameValue = ViewBindings.findChildViewById(rootView, id);
      if (lastNameValue == null) {
        break missingId;
      }

      id = R.id.fragment_edit_profile_info;
      // Found as a plain View and handed to EditProfileInfoBinding.bind at once, so anything that
      // call throws surfaces before the remaining ids are checked.
      View profileInfo = ViewBindings.findChildViewById(rootView, id);
      if (profileInfo == null) {
        break missingId;
      }
      EditProfileInfoBinding binding_profileInfo = EditProfileInfoBinding.bind(profileInfo);

      id = R.id.fragment_edit_profile_progress;
      ProgressBar profileProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileProgress == null) {
        break missingId;
      }

      id = R.id.fragment_edit_profile_save_chnages;
      ImageView saveChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The ScrollView cast runs only after every lookup has passed, so a root of another class
      // gives ClassCastException here rather than a missing-view message.
      return new FragmentEditProfileBinding((ScrollView) rootView, toolbar, accountNameLabel,
          displayName, displayNameDescription, displayNameLabel, distributorIdLabel,
          distributorIdValue, firstLastNameDescription, firstNameLabel, firstNameValue,
          lastNameLabel, lastNameValue, binding_profileInfo, profileProgress, saveChangesButton,
          toolbarTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its package-qualified
    // form, so a missing last-name value yields a message ending in
    // ":id/fragment_edit_last_name_value".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
