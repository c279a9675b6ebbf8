/*
 * Wraps the profile_info layout: inflate builds the tree and bind resolves the awards row, avatar
 * image, name text and rewards count, throwing if any one is absent. The binding keeps the root
 * and those four views for callers that fill in the profile header.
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
 * Binding for profile_info, the profile header included in fragment_home.
 */
public final class ProfileInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a LinearLayout, so the awards view in the layout must be one for callers to add or
   * read its children through this field.
   */
  @NonNull
  public final LinearLayout awardsLayout;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView rewardsCount;

  private ProfileInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout awardsLayout, @NonNull ImageView profileAvatar, @NonNull TextView profileName, @NonNull TextView rewardsCount) {
    this.rootView = rootView;
    this.awardsLayout = awardsLayout;
    this.profileAvatar = profileAvatar;
    this.profileName = profileName;
    this.rewardsCount = rewardsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and returned itself; only when attachToParent is true is it
    // added to the parent, which then must not be null.
    View root = inflater.inflate(R.layout.profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it is the first of the four ids, in the order
    // below, whose view was not found.
    int id;
    missingId: {
      id = R.id.awards_layout;
      LinearLayout awardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (awardsLayout == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      // Example: with profile_name missing, the block breaks here and rewards_count is never
      // searched for.
      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.rewards_count;
      TextView rewardsCount = ViewBindings.findChildViewById(rootView, id);
      if (rewardsCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new ProfileInfoBinding((LinearLayout) rootView, awardsLayout, profileAvatar, profileName, rewardsCount);
    }
    // Turns the numeric id into its package:id/entry name so the exception says which view is
    // missing, such as id/profile_name in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
