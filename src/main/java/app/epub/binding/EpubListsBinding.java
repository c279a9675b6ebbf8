/*
 * Wraps an already inflated epub_lists tree: a ConstraintLayout root with a ViewPager and a
 * TabLayout. Only bind is offered, with no inflate, so the tree must come from elsewhere;
 * EpubReaderViewBinding.bind calls it on the view it finds under epub_lists_menu.
 */
package app.epub.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.intuition.hle.R;

public final class EpubListsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ViewPager epubListViewPager;

  public final TabLayout epubListsTabLayout;

  private EpubListsBinding(ConstraintLayout rootView, ViewPager epubListViewPager,
      TabLayout epubListsTabLayout) {
    this.rootView = rootView;
    this.epubListViewPager = epubListViewPager;
    this.epubListsTabLayout = epubListsTabLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Both children are required; if the pager is missing, the tab layout is never looked up and the
   * error names epub_list_view_pager.
   */
  public static EpubListsBinding bind(View rootView) {
    // Required views are looked up in turn; the first missing one is reported after the block.
    int id;
    missingId: {
      id = R.id.epub_list_view_pager;
      ViewPager epubListViewPager = rootView.findViewById(id);
      if (epubListViewPager == null) {
        break missingId;
      }

      id = R.id.epub_lists_tab_layout;
      TabLayout epubListsTabLayout = rootView.findViewById(id);
      if (epubListsTabLayout == null) {
        break missingId;
      }

      return new EpubListsBinding((ConstraintLayout) rootView, epubListViewPager, epubListsTabLayout
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
