/*
 * Wraps the edit_profile_info layout: inflate builds the view tree and hands it to bind, which
 * finds the change-avatar text view and the avatar image and throws if either is absent. The
 * object then holds the root and both views, so callers use its fields instead of looking the
 * views up again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.intuition.hle.R;

/**
 * Binding for edit_profile_info, the avatar block included in fragment_edit_profile.
 */
public final class EditProfileInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeAvatarButton;

  @NonNull
  public final ImageView profileEditAvatar;

  private EditProfileInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView changeAvatarButton, @NonNull ImageView profileEditAvatar) {
    this.rootView = rootView;
    this.changeAvatarButton = changeAvatarButton;
    this.profileEditAvatar = profileEditAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent can supply layout params while the inflated
    // root, not the parent, is returned. Attaching is then done by hand, and asking to attach with
    // a null parent throws.
    View root = inflater.inflate(R.layout.edit_profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileInfoBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id naming the first missing view in lookup order; if the button is missing,
    // the avatar is never searched for.
    missingId: {
      id = R.id.change_avatar_button;
      TextView changeAvatarButton = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarButton == null) {
        break missingId;
      }

      id = R.id.profile_edit_avatar;
      ImageView profileEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileEditAvatar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new EditProfileInfoBinding((LinearLayout) rootView, changeAvatarButton, profileEditAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
