/*
 * Wraps the seek box layout, a ConstraintLayout with a single label, in an object with final
 * fields. The inflate overloads build the tree and pass it to bind, which finds the label and
 * throws with its ID's resource name if it is absent. getRoot returns the root, and rootLayout is
 * the same object.
 */
package app.epub.binding;

import com.intuition.hle.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


public final class SeekBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView seekLabel;

  private SeekBoxBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView seekLabel) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.seekLabel = seekLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; when attachToParent is true, addView below
    // attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.seekbox_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekBoxBinding bind(@NonNull View rootView) {
    // The lookup records its ID so the error can name the missing view.
    int id;
    missingId: {
      // Cast before the lookup, so a root of another type fails with ClassCastException even when
      // the label exists.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = R.id.seekLabel_seekBox;
      TextView seekLabel = rootView.findViewById(id);
      if (seekLabel == null) {
        break missingId;
      }

      return new SeekBoxBinding((ConstraintLayout) rootView, rootLayout, seekLabel);
    }
    // Only one lookup can fail here, so the message always names seekLabel_seekBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
