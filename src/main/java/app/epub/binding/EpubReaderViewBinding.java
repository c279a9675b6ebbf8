/*
 * Binds the epub_reader_view layout, the largest tree here: besides its own buttons, labels, seek
 * bar, thumbnail strip and content container, it holds three nested bindings built from sub-trees.
 * bind finds each required view in a fixed order, and for the epub_lists_menu, epub_search_view
 * and epub_settings_menu views it at once passes the found view to EpubListsBinding.bind,
 * SearchBoxBinding.bind and SettingsBinding.bind. Any exception from a nested bind leaves this
 * bind unhandled, so one missing view anywhere stops construction. Two inflate overloads exist,
 * the single-argument one for use without a parent.
 */
package app.epub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.intuition.hle.R;

public final class EpubReaderViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * contentRoot is the root itself under a second name, not a separate child lookup; see bind.
   */
  public final ConstraintLayout contentRoot;

  public final Guideline guidelineForThumbnailBoxBottom;

  public final ImageButton backBtn;

  public final ImageButton bookmarkButton;

  public final ImageButton closeButton;

  /**
   * The nested bindings expose the views inside their sub-trees through their own fields.
   */
  public final EpubListsBinding epubListsMenu;

  public final SearchBoxBinding epubSearchView;

  public final SettingsBinding epubSettingsMenu;

  public final ImageButton fontButton;

  public final ImageButton listButton;

  public final TextView pageIndexLabel;

  public final TextView rightIndexLabel;

  public final TextView saveBtn;

  public final ImageButton searchButton;

  public final SeekBar seekBar;

  public final ConstraintLayout epubView;

  public final HorizontalScrollView thumbnailBox;

  public final LinearLayout thumbnailLinearLayout;

  public final TextView titleLabel;

  private EpubReaderViewBinding(ConstraintLayout rootView, ConstraintLayout contentRoot,
      Guideline guidelineForThumbnailBoxBottom, ImageButton backBtn, ImageButton bookmarkButton,
      ImageButton closeButton, EpubListsBinding epubListsMenu, SearchBoxBinding epubSearchView,
      SettingsBinding epubSettingsMenu, ImageButton fontButton, ImageButton listButton,
      TextView pageIndexLabel, TextView rightIndexLabel, TextView saveBtn,
      ImageButton searchButton, SeekBar seekBar, ConstraintLayout epubView,
      HorizontalScrollView thumbnailBox, LinearLayout thumbnailLinearLayout, TextView titleLabel) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.guidelineForThumbnailBoxBottom = guidelineForThumbnailBoxBottom;
    this.backBtn = backBtn;
    this.bookmarkButton = bookmarkButton;
    this.closeButton = closeButton;
    this.epubListsMenu = epubListsMenu;
    this.epubSearchView = epubSearchView;
    this.epubSettingsMenu = epubSettingsMenu;
    this.fontButton = fontButton;
    this.listButton = listButton;
    this.pageIndexLabel = pageIndexLabel;
    this.rightIndexLabel = rightIndexLabel;
    this.saveBtn = saveBtn;
    this.searchButton = searchButton;
    this.seekBar = seekBar;
    this.epubView = epubView;
    this.thumbnailBox = thumbnailBox;
    this.thumbnailLinearLayout = thumbnailLinearLayout;
    this.titleLabel = titleLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, the inflater has no parent to build layout params from,
   * so the root's layout attributes from the layout file do not become params; the caller attaches
   * the root itself.
   */
  public static EpubReaderViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EpubReaderViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.epub_reader_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EpubReaderViewBinding bind(View rootView) {
    // Required views are looked up in turn; the first missing one is reported after the block.
    int id;
    missingId: {
      // The guideline is checked first, so its absence is reported ahead of any other missing
      // view.
      id = R.id.GuidelineForThumbnailBoxBottom;
      Guideline guidelineForThumbnailBoxBottom = rootView.findViewById(id);
      if (guidelineForThumbnailBoxBottom == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bookmarkButton_Book;
      ImageButton bookmarkButton = rootView.findViewById(id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = R.id.close_Book;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.epub_lists_menu;
      // Fetched as a plain View because only its presence is checked here; its root type and
      // children are checked by EpubListsBinding.bind on the next step.
      View epubListsMenuView = rootView.findViewById(id);
      if (epubListsMenuView == null) {
        break missingId;
      }
      // If a child of the lists menu is missing, the exception names that inner id, such as
      // epub_lists_tab_layout, and the lookups after this point never run.
      EpubListsBinding epubListsMenu = EpubListsBinding.bind(epubListsMenuView);

      id = R.id.epub_search_view;
      View epubSearchViewView = rootView.findViewById(id);
      if (epubSearchViewView == null) {
        break missingId;
      }
      // The found view goes straight to SearchBoxBinding.bind; anything it throws leaves this
      // method unhandled.
      SearchBoxBinding epubSearchView = SearchBoxBinding.bind(epubSearchViewView);

      id = R.id.epub_settings_menu;
      View epubSettingsMenuView = rootView.findViewById(id);
      if (epubSettingsMenuView == null) {
        break missingId;
      }
      // SettingsBinding.bind tolerates a missing use_system_brightness_label but throws for any of
      // its thirteen required views.
      SettingsBinding epubSettingsMenu = SettingsBinding.bind(epubSettingsMenuView);

      id = R.id.fontButton_Book;
      ImageButton fontButton = rootView.findViewById(id);
      if (fontButton == null) {
        break missingId;
      }

      id = R.id.listButton_Book;
      ImageButton listButton = rootView.findViewById(id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.pageIndexLabel_Book;
      TextView pageIndexLabel = rootView.findViewById(id);
      if (pageIndexLabel == null) {
        break missingId;
      }

      id = R.id.rightIndexLabel_Book;
      TextView rightIndexLabel = rootView.findViewById(id);
      if (rightIndexLabel == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.searchButton_Book;
      ImageButton searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.seekBar_Book;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.skyepubView_Book;
      // The view under skyepubView_Book is exposed as epubView and must be a ConstraintLayout for
      // the assignment to succeed.
      ConstraintLayout epubView = rootView.findViewById(id);
      if (epubView == null) {
        break missingId;
      }

      id = R.id.thumbnailBox_Magazine;
      HorizontalScrollView thumbnailBox = rootView.findViewById(id);
      if (thumbnailBox == null) {
        break missingId;
      }

      id = R.id.thumbnailLinearLayout_Magazine;
      LinearLayout thumbnailLinearLayout = rootView.findViewById(id);
      if (thumbnailLinearLayout == null) {
        break missingId;
      }

      id = R.id.titleLabel_Book;
      TextView titleLabel = rootView.findViewById(id);
      if (titleLabel == null) {
        break missingId;
      }

      // No lookup: the root is reused as contentRoot, so both fields point to the same view, and
      // the cast below repeats this one.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      return new EpubReaderViewBinding((ConstraintLayout) rootView, contentRoot,
          guidelineForThumbnailBoxBottom, backBtn, bookmarkButton, closeButton, epubListsMenu,
          epubSearchView, epubSettingsMenu, fontButton, listButton, pageIndexLabel, rightIndexLabel,
          saveBtn, searchButton, seekBar, epubView, thumbnailBox, thumbnailLinearLayout,
          titleLabel);
    }
    // Only ids looked up directly in this method reach this line; for example, a missing tab
    // layout inside epub_lists_menu throws from EpubListsBinding.bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
