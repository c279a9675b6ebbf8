/*
 * Binds the notifications layout R.layout.fragment_notification to typed fields over a
 * ConstraintLayout root. bind requires the empty-state include, the progress bar and the recycler,
 * and stops with a NullPointerException naming the first one missing. The title view is looked up
 * without that check and may be null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuition.hle.R;

@SuppressWarnings("all")
public final class NotificationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStateBinding emptyNotification;

  @NonNull
  public final ProgressBar notificationProgress;

  @NonNull
  public final RecyclerView notificationRecycler;

  /**
   * Callers must null-check this field before use, since bind stores whatever the lookup returned.
   */
  @Nullable
  public final TextView notificationsTitle;

  /**
   * Positional arguments; the order must match the call in bind.
   */
  private NotificationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateBinding emptyNotification,
      @NonNull ProgressBar notificationProgress, @NonNull RecyclerView notificationRecycler,
      @Nullable TextView notificationsTitle) {
    this.rootView = rootView;
    this.emptyNotification = emptyNotification;
    this.notificationProgress = notificationProgress;
    this.notificationRecycler = notificationRecycler;
    this.notificationsTitle = notificationsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the new root; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationFragmentBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // Missing empty_notification leaves id equal to R.id.empty_notification at the break, and that
    // is the name reported.
    missingId: {
      id = R.id.empty_notification;
      View emptyNotification = ViewBindings.findChildViewById(rootView, id);
      if (emptyNotification == null) {
        break missingId;
      }
      // The nested bind's own failures propagate directly rather than through the missing-id
      // message.
      EmptyStateBinding binding_emptyNotification = EmptyStateBinding.bind(emptyNotification);

      id = R.id.fragment_notification_progress;
      ProgressBar notificationProgress = ViewBindings.findChildViewById(rootView, id);
      if (notificationProgress == null) {
        break missingId;
      }

      id = R.id.fragment_notification_recycler;
      RecyclerView notificationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (notificationRecycler == null) {
        break missingId;
      }

      // The title is optional in this layout and may be absent.
      TextView notificationsTitle = ViewBindings.findChildViewById(rootView, R.id.notifications_title);

      // The title lookup never assigns id, so its absence can never produce the missing-view
      // error. The cast requires a ConstraintLayout root.
      return new NotificationFragmentBinding((ConstraintLayout) rootView,
          binding_emptyNotification, notificationProgress, notificationRecycler,
          notificationsTitle);
    }
    // Turns the failing id into its resource name; an id unknown to these resources throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
