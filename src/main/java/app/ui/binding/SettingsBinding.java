/*
 * Binds the twelve required children of an inflated fragment_settings tree, whose root must be a
 * LinearLayout. inflate creates the tree and passes it to bind. bind checks the ids one at a time
 * in the listed order and stops at the first that is absent, throwing a NullPointerException that
 * names it. Otherwise it hands all twelve views to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuition.hle.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget under this id is accepted.
   */
  @NonNull
  public final View downloadWifiDivider;

  @NonNull
  public final RelativeLayout downloadWifiLayout;

  @NonNull
  public final SwitchCompat downloadWifiSwitch;

  @NonNull
  public final TextView downloadWifiText;

  @NonNull
  public final View notificationDivider;

  @NonNull
  public final RelativeLayout notificationSettingsLayout;

  @NonNull
  public final TextView notificationSettingsText;

  /**
   * A CoordinatorLayout found under this id; it is a different view from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout rootContainer;

  @NonNull
  public final Toolbar settingsToolbar;

  @NonNull
  public final RelativeLayout switchLanguageLayout;

  @NonNull
  public final TextView switchLanguageLocaleText;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances exist only through bind, with every argument already checked as
   * non-null.
   */
  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull View downloadWifiDivider,
      @NonNull RelativeLayout downloadWifiLayout, @NonNull SwitchCompat downloadWifiSwitch,
      @NonNull TextView downloadWifiText, @NonNull View notificationDivider,
      @NonNull RelativeLayout notificationSettingsLayout,
      @NonNull TextView notificationSettingsText, @NonNull CoordinatorLayout rootContainer,
      @NonNull Toolbar settingsToolbar, @NonNull RelativeLayout switchLanguageLayout,
      @NonNull TextView switchLanguageLocaleText, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.downloadWifiDivider = downloadWifiDivider;
    this.downloadWifiLayout = downloadWifiLayout;
    this.downloadWifiSwitch = downloadWifiSwitch;
    this.downloadWifiText = downloadWifiText;
    this.notificationDivider = notificationDivider;
    this.notificationSettingsLayout = notificationSettingsLayout;
    this.notificationSettingsText = notificationSettingsText;
    this.rootContainer = rootContainer;
    this.settingsToolbar = settingsToolbar;
    this.switchLanguageLayout = switchLanguageLayout;
    this.switchLanguageLocaleText = switchLanguageLocaleText;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the new root as the return value for bind; parent
    // only lends layout params. Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first, so a break reports the earliest missing view. If
    // download_wifi_switch is absent, the two lookups before it succeed and the third breaks with
    // id at R.id.download_wifi_switch. The views after it are never searched.
    missingId: {
      id = R.id.download_wifi_divider;
      View downloadWifiDivider = ViewBindings.findChildViewById(rootView, id);
      if (downloadWifiDivider == null) {
        break missingId;
      }

      id = R.id.download_wifi_layout;
      RelativeLayout downloadWifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadWifiLayout == null) {
        break missingId;
      }

      id = R.id.download_wifi_switch;
      // The generic lookup casts to SwitchCompat at this assignment, so a view of another class
      // under this id throws ClassCastException rather than breaking out.
      SwitchCompat downloadWifiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (downloadWifiSwitch == null) {
        break missingId;
      }

      id = R.id.download_wifi_text;
      TextView downloadWifiText = ViewBindings.findChildViewById(rootView, id);
      if (downloadWifiText == null) {
        break missingId;
      }

      id = R.id.notification_divider;
      View notificationDivider = ViewBindings.findChildViewById(rootView, id);
      if (notificationDivider == null) {
        break missingId;
      }

      id = R.id.notification_settings_layout;
      RelativeLayout notificationSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsLayout == null) {
        break missingId;
      }

      id = R.id.notification_settings_text;
      TextView notificationSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsText == null) {
        break missingId;
      }

      id = R.id.root_container;
      CoordinatorLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.settings_toolbar;
      Toolbar settingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbar == null) {
        break missingId;
      }

      id = R.id.switch_language_layout;
      RelativeLayout switchLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLanguageLayout == null) {
        break missingId;
      }

      id = R.id.switch_language_locale_text;
      TextView switchLanguageLocaleText = ViewBindings.findChildViewById(rootView, id);
      if (switchLanguageLocaleText == null) {
        break missingId;
      }

      // toolbar_title is also looked up by other bindings. This search covers only the tree under
      // this rootView, so a view with the same id elsewhere does not count.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type, and it runs
      // only after all twelve lookups have passed.
      return new SettingsBinding((LinearLayout) rootView, downloadWifiDivider, downloadWifiLayout, downloadWifiSwitch, downloadWifiText, notificationDivider, notificationSettingsLayout, notificationSettingsText, rootContainer, settingsToolbar, switchLanguageLayout, switchLanguageLocaleText, toolbarTitle);
    }
    // getResourceName throws its own exception if id has no resource entry; otherwise the message
    // carries the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
