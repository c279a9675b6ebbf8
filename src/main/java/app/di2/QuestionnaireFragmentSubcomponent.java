/*
 * Declares the dagger.android injector for QuestionnaireFragment, whose nested Builder is the
 * matching AndroidInjector.Factory.
 */
package app.di2;

import com.hl.ecosystem.ui.questionnaire.QuestionnaireFragment;

import dagger.android.AndroidInjector;

public interface QuestionnaireFragmentSubcomponent extends AndroidInjector<QuestionnaireFragment> {

    interface Builder extends AndroidInjector.Factory<QuestionnaireFragment> {
    }
}
