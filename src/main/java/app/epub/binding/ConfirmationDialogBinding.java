/*
 * Holds the four text views of the confirmation_dialog layout, whose root is a LinearLayout.
 * inflate creates the layout and delegates to bind, which finds cancel_btn, confirm_label,
 * confirm_text and remove_btn in that order and builds the binding only if all four are present.
 * The fields are final and set once in the private constructor.
 */
package app.epub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.intuition.hle.R;

public final class ConfirmationDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView cancelBtn;

  public final TextView confirmLabel;

  public final TextView confirmText;

  public final TextView removeBtn;

  private ConfirmationDialogBinding(LinearLayout rootView, TextView cancelBtn,
      TextView confirmLabel, TextView confirmText, TextView removeBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmLabel = confirmLabel;
    this.confirmText = confirmText;
    this.removeBtn = removeBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ConfirmationDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only for layout params; the adding happens below, so attachToParent
    // alone decides whether the root joins parent.
    View root = inflater.inflate(R.layout.confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConfirmationDialogBinding bind(View rootView) {
    // Required views are looked up in turn; the first missing one is reported after the block.
    int id;
    missingId: {
      // Lookup order decides the error: if cancel_btn and remove_btn are both missing, only
      // cancel_btn is named.
      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_label;
      TextView confirmLabel = rootView.findViewById(id);
      if (confirmLabel == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      TextView removeBtn = rootView.findViewById(id);
      if (removeBtn == null) {
        break missingId;
      }

      // ClassCastException here if the layout root is not a LinearLayout; it can be raised only
      // after all four children were found.
      return new ConfirmationDialogBinding((LinearLayout) rootView, cancelBtn, confirmLabel,
          confirmText, removeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
