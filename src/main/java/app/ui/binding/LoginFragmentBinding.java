/*
 * Binds the login screen layout R.layout.fragment_login to typed fields, covering the form inputs,
 * ConstraintLayout guidelines, toolbar, a LoginWebView and a nested NoConnectionBinding. inflate
 * builds the tree and passes its root to bind. bind resolves each required id in order and then
 * calls the private constructor. The first id that cannot be found ends binding with a
 * NullPointerException naming that resource, and no instance is created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hl.ecosystem.ui.login.LoginWebView;
import com.intuition.hle.R;

/**
 * All fields are final and assigned once, so one instance always refers to the views of a single
 * inflated tree.
 */
@SuppressWarnings("all")
public final class LoginFragmentBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout basicLoginLayout;

  @NonNull
  public final AppCompatTextView forgotPasswordText;

  @NonNull
  public final AppCompatImageView iconLogo;

  @NonNull
  public final AppCompatImageView languageFlagIcon;

  /**
   * Guidelines are required just like visible views. Removing one from the layout makes bind throw
   * even if no code reads the field.
   */
  @NonNull
  public final Guideline languageGuideline;

  @NonNull
  public final AppCompatTextView languageTitle;

  /**
   * Bound from loginActivityPasswordTextInputLayout, so error messages for this field use that id,
   * not the field name.
   */
  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final ProgressBar loginProgressBar;

  /**
   * Bound from loginActivityUsernameTextInputLayout; the same naming mismatch applies when tracing
   * an error.
   */
  @NonNull
  public final TextInputLayout usernameInputLayout;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final Guideline loginButtonGuideline;

  @NonNull
  public final Guideline loginPasswordGuideline;

  @NonNull
  public final Toolbar loginToolbar;

  @NonNull
  public final Guideline logoGuideline;

  @NonNull
  public final NoConnectionBinding noConnectionView;

  /**
   * Bound from the id password, separate from passwordInputLayout above, which comes from its own
   * id.
   */
  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final Guideline passwordGuideline;

  @NonNull
  public final AppCompatTextView signUpHereText;

  /**
   * Typed as LoginWebView, so a view of another class under sso_view fails with a
   * ClassCastException during lookup.
   */
  @NonNull
  public final LoginWebView ssoView;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextInputEditText userNameField;

  /**
   * Order must match the call in bind. Four Guideline and three AppCompatTextView parameters sit
   * side by side, so a swap compiles silently.
   */
  private LoginFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout basicLoginLayout,
      @NonNull AppCompatTextView forgotPasswordText, @NonNull AppCompatImageView iconLogo,
      @NonNull AppCompatImageView languageFlagIcon, @NonNull Guideline languageGuideline,
      @NonNull AppCompatTextView languageTitle, @NonNull TextInputLayout passwordInputLayout,
      @NonNull ProgressBar loginProgressBar, @NonNull TextInputLayout usernameInputLayout,
      @NonNull AppCompatButton loginButton, @NonNull Guideline loginButtonGuideline,
      @NonNull Guideline loginPasswordGuideline, @NonNull Toolbar loginToolbar,
      @NonNull Guideline logoGuideline, @NonNull NoConnectionBinding noConnectionView,
      @NonNull TextInputEditText passwordField, @NonNull Guideline passwordGuideline,
      @NonNull AppCompatTextView signUpHereText, @NonNull LoginWebView ssoView,
      @NonNull TextView toolbarTitle, @NonNull TextInputEditText userNameField) {
    this.rootView = rootView;
    this.basicLoginLayout = basicLoginLayout;
    this.forgotPasswordText = forgotPasswordText;
    this.iconLogo = iconLogo;
    this.languageFlagIcon = languageFlagIcon;
    this.languageGuideline = languageGuideline;
    this.languageTitle = languageTitle;
    this.passwordInputLayout = passwordInputLayout;
    this.loginProgressBar = loginProgressBar;
    this.usernameInputLayout = usernameInputLayout;
    this.loginButton = loginButton;
    this.loginButtonGuideline = loginButtonGuideline;
    this.loginPasswordGuideline = loginPasswordGuideline;
    this.loginToolbar = loginToolbar;
    this.logoGuideline = logoGuideline;
    this.noConnectionView = noConnectionView;
    this.passwordField = passwordField;
    this.passwordGuideline = passwordGuideline;
    this.signUpHereText = signUpHereText;
    this.ssoView = ssoView;
    this.toolbarTitle = toolbarTitle;
    this.userNameField = userNameField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container for layout params; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so inflate returns the new root that bind needs, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    // id is reassigned before every lookup. If the first five views resolve but languageTitle is
    // absent, the break leaves id equal to R.id.languageTitle, and that name is reported.
    missingId: {
      id = R.id.basicLoginLayout;
      ConstraintLayout basicLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (basicLoginLayout == null) {
        break missingId;
      }

      id = R.id.forgot_password_text_view;
      AppCompatTextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.icon_logo;
      AppCompatImageView iconLogo = ViewBindings.findChildViewById(rootView, id);
      if (iconLogo == null) {
        break missingId;
      }

      id = R.id.languageFlagIcon;
      AppCompatImageView languageFlagIcon = ViewBindings.findChildViewById(rootView, id);
      if (languageFlagIcon == null) {
        break missingId;
      }

      id = R.id.language_guideline;
      Guideline languageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (languageGuideline == null) {
        break missingId;
      }

      id = R.id.languageTitle;
      AppCompatTextView languageTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageTitle == null) {
        break missingId;
      }

      id = R.id.loginActivityPasswordTextInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.loginActivityProgressBar;
      ProgressBar loginProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressBar == null) {
        break missingId;
      }

      id = R.id.loginActivityUsernameTextInputLayout;
      TextInputLayout usernameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameInputLayout == null) {
        break missingId;
      }

      id = R.id.loginButton;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_button_guideline;
      Guideline loginButtonGuideline = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonGuideline == null) {
        break missingId;
      }

      id = R.id.login_password_guideline;
      Guideline loginPasswordGuideline = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordGuideline == null) {
        break missingId;
      }

      id = R.id.login_toolbar;
      Toolbar loginToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loginToolbar == null) {
        break missingId;
      }

      id = R.id.logo_guideline;
      Guideline logoGuideline = ViewBindings.findChildViewById(rootView, id);
      if (logoGuideline == null) {
        break missingId;
      }

      id = R.id.no_connection_view;
      View noConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionView == null) {
        break missingId;
      }
      // Only the included view's presence is checked here. Failures inside
      // NoConnectionBinding.bind propagate as they are, not through the missing-id message.
      NoConnectionBinding binding_noConnectionView = NoConnectionBinding.bind(noConnectionView);

      id = R.id.password;
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.password_guideline;
      Guideline passwordGuideline = ViewBindings.findChildViewById(rootView, id);
      if (passwordGuideline == null) {
        break missingId;
      }

      id = R.id.sign_up_here_text_view;
      AppCompatTextView signUpHereText = ViewBindings.findChildViewById(rootView, id);
      if (signUpHereText == null) {
        break missingId;
      }

      id = R.id.sso_view;
      LoginWebView ssoView = ViewBindings.findChildViewById(rootView, id);
      if (ssoView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.userName;
      TextInputEditText userNameField = ViewBindings.findChildViewById(rootView, id);
      if (userNameField == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the last check; a different root type fails with
      // ClassCastException here.
      return new LoginFragmentBinding((RelativeLayout) rootView, basicLoginLayout,
          forgotPasswordText, iconLogo, languageFlagIcon, languageGuideline, languageTitle,
          passwordInputLayout, loginProgressBar, usernameInputLayout, loginButton,
          loginButtonGuideline, loginPasswordGuideline, loginToolbar, logoGuideline,
          binding_noConnectionView, passwordField, passwordGuideline, signUpHereText, ssoView,
          toolbarTitle, userNameField);
    }
    // Converts the failing id into its resource name; this throws Resources.NotFoundException for
    // an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
