/*
 * Static setters that write dependencies into the fields of a BaseFragment whose view model type T
 * extends BaseViewModel<M>. Each method declares its own type parameters and only assigns, with no
 * null check.
 */
package app.content;

import androidx.lifecycle.ViewModelProvider;

import com.hl.ecosystem.utils.ConnectionStateManager;

import app.base.BaseViewModel;

import app.ui.ProfileImageLoader;

public final class ViewModelMembersInjector<T extends BaseViewModel<M>,M> {
    public static <T extends BaseViewModel<M>,M> void setConnectionStateManager(BaseFragment<T,M> instance, ConnectionStateManager connectionStateManager) {
        instance.connectionStateManager = connectionStateManager;
    }

    /**
     * The parameter named eventBus is a ProfileImageLoader and is stored in the imageLoader field.
     */
    public static <T extends BaseViewModel<M>,M> void setEventBus(BaseFragment<T,M> instance, ProfileImageLoader eventBus) {
        instance.imageLoader = eventBus;
    }

    public static <T extends BaseViewModel<M>,M> void setViewModelFactory(BaseFragment<T,M> instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
