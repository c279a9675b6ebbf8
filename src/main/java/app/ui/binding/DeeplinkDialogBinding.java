/*
 * Inflates or wraps deeplink_dialog and looks up its close button and message text once, handing
 * them out as final fields. Inflation always goes through bind, which checks close_button then
 * message and throws, naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.intuition.hle.R;

/**
 * Binding for deeplink_dialog, the dialog shown when a link cannot be opened.
 */
public final class DeeplinkDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView message;

  /**
   * Reached only from bind after both views were found, so neither field is null.
   */
  private DeeplinkDialogBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton, @NonNull TextView message) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeeplinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeeplinkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the dialog's own root; with attachToParent true the view is
    // added to the parent by hand, which must then not be null.
    View root = inflater.inflate(R.layout.deeplink_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeeplinkDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked up, so a break leaves it on the missing one; the cast below
    // needs a LinearLayout root.
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new DeeplinkDialogBinding((LinearLayout) rootView, closeButton, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
