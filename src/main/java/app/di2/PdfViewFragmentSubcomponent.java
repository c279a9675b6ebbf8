/*
 * Declares the Dagger AndroidInjector for PDFViewFragment, with a Builder that extends
 * AndroidInjector.Factory.
 */
package app.di2;

import com.hl.ecosystem.ui.pdfview.PDFViewFragment;

import dagger.android.AndroidInjector;

public interface PdfViewFragmentSubcomponent extends AndroidInjector<PDFViewFragment> {
  interface Builder extends AndroidInjector.Factory<PDFViewFragment> { }
}
