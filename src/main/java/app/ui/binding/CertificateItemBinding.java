/*
 * Inflates or wraps the content_details_actions layout and looks up its ten child views once, so
 * callers reach each button, label and icon through a final field instead of repeated lookups.
 * Both inflate overloads end in bind, which checks every child in a fixed order and builds the
 * binding only when all are found; otherwise it throws, naming the first id that was not found.
 * The binding holds only these view references.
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
import com.hl.ecosystem.ui.views.DownloadView;
import com.intuition.hle.R;

/**
 * Binding for content_details_actions, the row of like, share, download and playlist buttons that fragment_content_details_layout includes with the id "include".
 */
public final class CertificateItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the inflated root to LinearLayout, so the layout's top
   * element must be one or a ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout downloadButton;

  @NonNull
  public final TextView downloadLabel;

  @NonNull
  public final DownloadView downloadProgress;

  @NonNull
  public final LinearLayout likeButton;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout playlistButton;

  @NonNull
  public final ImageView playlistIcon;

  @NonNull
  public final TextView playlistText;

  @NonNull
  public final LinearLayout shareButton;

  /**
   * Private, so instances come only from bind, after every view has been checked non-null.
   */
  private CertificateItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout downloadButton, @NonNull TextView downloadLabel, @NonNull DownloadView downloadProgress, @NonNull LinearLayout likeButton, @NonNull TextView likeCount, @NonNull ImageView likeIcon, @NonNull LinearLayout playlistButton, @NonNull ImageView playlistIcon, @NonNull TextView playlistText, @NonNull LinearLayout shareButton) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.downloadLabel = downloadLabel;
    this.downloadProgress = downloadProgress;
    this.likeButton = likeButton;
    this.likeCount = likeCount;
    this.likeIcon = likeIcon;
    this.playlistButton = playlistButton;
    this.playlistIcon = playlistIcon;
    this.playlistText = playlistText;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind receives the layout's own root rather than the
    // parent, which only supplies layout params; attaching is done by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.content_details_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificateItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that was not found.
    int id;
    // Any missing view breaks out of this labeled block to the error path below; only passing all
    // ten checks reaches the constructor. The order decides which id is reported when several are
    // absent: with download_label and like_icon both missing, download_label is named.
    missingId: {
      id = R.id.download_button;
      LinearLayout downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.download_label;
      TextView downloadLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadLabel == null) {
        break missingId;
      }

      id = R.id.download_progress;
      DownloadView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.like_button;
      LinearLayout likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.playlist_button;
      LinearLayout playlistButton = ViewBindings.findChildViewById(rootView, id);
      if (playlistButton == null) {
        break missingId;
      }

      id = R.id.playlist_icon;
      ImageView playlistIcon = ViewBindings.findChildViewById(rootView, id);
      if (playlistIcon == null) {
        break missingId;
      }

      id = R.id.playlist_text;
      TextView playlistText = ViewBindings.findChildViewById(rootView, id);
      if (playlistText == null) {
        break missingId;
      }

      id = R.id.share_button;
      LinearLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new CertificateItemBinding((LinearLayout) rootView, downloadButton, downloadLabel, downloadProgress, likeButton, likeCount, likeIcon, playlistButton, playlistIcon, playlistText, shareButton);
    }
    // getResourceName gives the package:type/entry form, so the message names the absent view
    // readably instead of as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
