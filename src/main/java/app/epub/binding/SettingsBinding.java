/*
 * Binds the settings panel tree: font-size controls (a SegmentedSeekBar with small and large icons
 * in a font container), brightness controls (a SeekBar with icons, a label and a divider) and a
 * system-brightness checkbox. Only bind is provided, so the tree is inflated elsewhere;
 * EpubReaderViewBinding.bind calls it on the epub_settings_menu view. Thirteen views are required
 * and checked in order; one label is looked up without a check and may be absent.
 */
package app.epub.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtelix.content.players.epub.nx.SegmentedSeekBar;

import com.intuition.hle.R;

public final class SettingsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Plain View: only presence is required, and any view class is accepted.
   */
  public final View brightnessDivider;

  public final TextView brightnessLabel;

  public final ImageView brightnessLarge;

  public final SeekBar brightnessSeekBar;

  public final ImageView brightnessSmall;

  /**
   * epubFont must be a SegmentedSeekBar or subclass; a different class under epub_font fails the
   * assignment in bind with ClassCastException.
   */
  public final SegmentedSeekBar epubFont;

  /**
   * Found by id, unlike rootView, which is the view passed to bind.
   */
  public final ConstraintLayout fontContainer;

  public final View fontDivider;

  public final ImageView fontLarge;

  public final TextView fontSizeLabel;

  public final ImageView fontSmall;

  public final TextView settingsLabel;

  /**
   * Required, unlike the label after it, so a tree lacking use_system_brightness cannot be bound.
   */
  public final CheckBox useSystemBrightness;

  // May be null: this view is optional in the layout.
  public final TextView useSystemBrightnessLabel;

  private SettingsBinding(ConstraintLayout rootView, View brightnessDivider,
      TextView brightnessLabel, ImageView brightnessLarge, SeekBar brightnessSeekBar,
      ImageView brightnessSmall, SegmentedSeekBar epubFont, ConstraintLayout fontContainer,
      View fontDivider, ImageView fontLarge, TextView fontSizeLabel, ImageView fontSmall,
      TextView settingsLabel, CheckBox useSystemBrightness, TextView useSystemBrightnessLabel) {
    this.rootView = rootView;
    this.brightnessDivider = brightnessDivider;
    this.brightnessLabel = brightnessLabel;
    this.brightnessLarge = brightnessLarge;
    this.brightnessSeekBar = brightnessSeekBar;
    this.brightnessSmall = brightnessSmall;
    this.epubFont = epubFont;
    this.fontContainer = fontContainer;
    this.fontDivider = fontDivider;
    this.fontLarge = fontLarge;
    this.fontSizeLabel = fontSizeLabel;
    this.fontSmall = fontSmall;
    this.settingsLabel = settingsLabel;
    this.useSystemBrightness = useSystemBrightness;
    this.useSystemBrightnessLabel = useSystemBrightnessLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Brightness views are checked before the font views, so if both brightness_label and epub_font
   * are missing, the message names brightness_label.
   */
  public static SettingsBinding bind(View rootView) {
    // Required views are looked up in turn; the first missing one is reported after the block.
    int id;
    missingId: {
      id = R.id.brightness_divider;
      View brightnessDivider = rootView.findViewById(id);
      if (brightnessDivider == null) {
        break missingId;
      }

      id = R.id.brightness_label;
      TextView brightnessLabel = rootView.findViewById(id);
      if (brightnessLabel == null) {
        break missingId;
      }

      id = R.id.brightness_large;
      ImageView brightnessLarge = rootView.findViewById(id);
      if (brightnessLarge == null) {
        break missingId;
      }

      id = R.id.brightness_seek_bar;
      SeekBar brightnessSeekBar = rootView.findViewById(id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.brightness_small;
      ImageView brightnessSmall = rootView.findViewById(id);
      if (brightnessSmall == null) {
        break missingId;
      }

      id = R.id.epub_font;
      SegmentedSeekBar epubFont = rootView.findViewById(id);
      if (epubFont == null) {
        break missingId;
      }

      id = R.id.font_container;
      ConstraintLayout fontContainer = rootView.findViewById(id);
      if (fontContainer == null) {
        break missingId;
      }

      id = R.id.font_divider;
      View fontDivider = rootView.findViewById(id);
      if (fontDivider == null) {
        break missingId;
      }

      id = R.id.font_large;
      ImageView fontLarge = rootView.findViewById(id);
      if (fontLarge == null) {
        break missingId;
      }

      id = R.id.font_size_label;
      TextView fontSizeLabel = rootView.findViewById(id);
      if (fontSizeLabel == null) {
        break missingId;
      }

      id = R.id.font_small;
      ImageView fontSmall = rootView.findViewById(id);
      if (fontSmall == null) {
        break missingId;
      }

      id = R.id.settings_label;
      TextView settingsLabel = rootView.findViewById(id);
      if (settingsLabel == null) {
        break missingId;
      }

      id = R.id.use_system_brightness;
      CheckBox useSystemBrightness = rootView.findViewById(id);
      if (useSystemBrightness == null) {
        break missingId;
      }

      // Looked up without assigning id or breaking, so its absence neither throws nor changes
      // which id an error would name; the constructor then stores null.
      TextView useSystemBrightnessLabel = rootView.findViewById(R.id.use_system_brightness_label);

      // Reached only when all thirteen required lookups succeeded; the cast then requires the root
      // to be a ConstraintLayout.
      return new SettingsBinding((ConstraintLayout) rootView, brightnessDivider, brightnessLabel,
          brightnessLarge, brightnessSeekBar, brightnessSmall, epubFont, fontContainer, fontDivider,
          fontLarge, fontSizeLabel, fontSmall, settingsLabel, useSystemBrightness,
          useSystemBrightnessLabel);
    }
    // id still holds the failing lookup's id here, since the unchecked label lookup never touches
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
