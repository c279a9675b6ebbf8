/*
 * Declares the dagger.android injector that injects a PdfViewActivity, with a nested Builder
 * serving as its AndroidInjector.Factory.
 */
package app.di2;

import com.hl.ecosystem.ui.pdfview.PdfViewActivity;

import dagger.android.AndroidInjector;

public interface PdfViewActivitySubcomponent extends AndroidInjector<PdfViewActivity> {

    interface Builder extends AndroidInjector.Factory<PdfViewActivity> {
    }
}
