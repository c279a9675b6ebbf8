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
 * Binding for certificate_item, the certificate row included in fragment_content_details_layout.
 */
public final class CertificateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemCertificateIcon;

  @NonNull
  public final TextView itemCertificateTitle;

  private CertificateItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemCertificateIcon, @NonNull TextView itemCertificateTitle) {
    this.rootView = rootView;
    this.itemCertificateIcon = itemCertificateIcon;
    this.itemCertificateTitle = itemCertificateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.certificate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_certificate_icon;
      ImageView itemCertificateIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemCertificateIcon == null) {
        break missingId;
      }

      id = R.id.item_certificate_title;
      TextView itemCertificateTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCertificateTitle == null) {
        break missingId;
      }

      return new CertificateItemBinding((LinearLayout) rootView, itemCertificateIcon, itemCertificateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
