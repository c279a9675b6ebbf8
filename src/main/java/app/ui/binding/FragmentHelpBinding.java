/*
 * Binds the views of R.layout.fragment_help (FAQ, contact, diagnostic, version and legal-text
 * views) into one holder of public final fields. inflate builds the tree, attaches it to a parent
 * only on request, and passes the root to bind. bind checks thirteen ids in a fixed order and
 * throws a NullPointerException naming the first one that is absent. Unlike the other holders, the
 * root stays a plain View and is never cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuition.hle.R;

public final class FragmentHelpBinding implements ViewBinding {
  /**
   * Kept as a plain View, so any root class is accepted and bind performs no cast on it.
   */
  private final View rootView;

  public final TextView ccpaPrivacyTextView;

  public final LinearLayout contactLayout;

  /**
   * Typed as plain View, so any view class under empty_separator satisfies the lookup.
   */
  public final View emptySeparator;

  public final TextView appVersionLabel;

  /**
   * Typed as TextView, as are emailImage and webImage; a view of another class under these ids
   * makes the assignment in bind throw ClassCastException.
   */
  public final TextView callImage;

  public final TextView contactLabel;

  public final TextView diagnosticLabel;

  public final TextView emailImage;

  /**
   * bind only locates this LinearLayout and adds nothing to it.
   */
  public final LinearLayout faqItems;

  public final TextView faqLabel;

  public final TextView webImage;

  public final TextView privacyTextView;

  public final TextView termsTextView;

  /**
   * Private, so instances come only from bind, once each argument is known to be non-null.
   */
  private FragmentHelpBinding(View rootView, TextView ccpaPrivacyTextView,
      LinearLayout contactLayout, View emptySeparator, TextView appVersionLabel,
      TextView callImage, TextView contactLabel, TextView diagnosticLabel, TextView emailImage,
      LinearLayout faqItems, TextView faqLabel, TextView webImage, TextView privacyTextView,
      TextView termsTextView) {
    this.rootView = rootView;
    this.ccpaPrivacyTextView = ccpaPrivacyTextView;
    this.contactLayout = contactLayout;
    this.emptySeparator = emptySeparator;
    this.appVersionLabel = appVersionLabel;
    this.callImage = callImage;
    this.contactLabel = contactLabel;
    this.diagnosticLabel = diagnosticLabel;
    this.emailImage = emailImage;
    this.faqItems = faqItems;
    this.faqLabel = faqLabel;
    this.webImage = webImage;
    this.privacyTextView = privacyTextView;
    this.termsTextView = termsTextView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and no attachment.
   */
  public static FragmentHelpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHelpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the help layout's root, not the parent; the
    // parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    // Precondition: attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches descendants of the root but not the root itself, and returns null
   * for a root that is not a ViewGroup. For such a root, the first lookup, ccpa_privacy_text_view,
   * fails and is reported.
   */
  public static FragmentHelpBinding bind(View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    missingId: {
      // id is stored before each lookup so that after a break it names the failing view. The fixed
      // order means a layout lacking both contact_layout and terms_text_view reports
      // contact_layout.
      id = R.id.ccpa_privacy_text_view;
      TextView ccpaPrivacyTextView = ViewBindings.findChildViewById(rootView, id);
      if (ccpaPrivacyTextView == null) {
        break missingId;
      }

      id = R.id.contact_layout;
      LinearLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.empty_separator;
      View emptySeparator = ViewBindings.findChildViewById(rootView, id);
      if (emptySeparator == null) {
        break missingId;
      }

      id = R.id.fragment_help_app_version_label;
      TextView appVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (appVersionLabel == null) {
        break missingId;
      }

      id = R.id.fragment_help_call_img;
      TextView callImage = ViewBindings.findChildViewById(rootView, id);
      if (callImage == null) {
        break missingId;
      }

      id = R.id.fragment_help_contact_label;
      TextView contactLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactLabel == null) {
        break missingId;
      }

      id = R.id.fragment_help_diagnostic_label;
      TextView diagnosticLabel = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticLabel == null) {
        break missingId;
      }

      id = R.id.fragment_help_email_img;
      TextView emailImage = ViewBindings.findChildViewById(rootView, id);
      if (emailImage == null) {
        break missingId;
      }

      id = R.id.fragment_help_faq_items;
      LinearLayout faqItems = ViewBindings.findChildViewById(rootView, id);
      if (faqItems == null) {
        break missingId;
      }

      id = R.id.fragment_help_faq_label;
      TextView faqLabel = ViewBindings.findChildViewById(rootView, id);
      if (faqLabel == null) {
        break missingId;
      }

      id = R.id.fragment_help_web_img;
      TextView webImage = ViewBindings.findChildViewById(rootView, id);
      if (webImage == null) {
        break missingId;
      }

      id = R.id.privacy_text_view;
      TextView privacyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyTextView == null) {
        break missingId;
      }

      id = R.id.terms_text_view;
      TextView termsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsTextView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Most are TextView, so two swapped
      // arguments would compile yet attach the wrong view to a field.
      return new FragmentHelpBinding(rootView, ccpaPrivacyTextView, contactLayout, emptySeparator, appVersionLabel, callImage, contactLabel, diagnosticLabel, emailImage, faqItems, faqLabel, webImage, privacyTextView, termsTextView);
    }
    // Only reached through a break. getResourceName returns the package-qualified name, e.g. a
    // message ending in ":id/terms_text_view" when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
