/*
 * Supplies app.repository2.TitleRepository from a LearningRepository and a ResourceRepository
 * through ContentLinkModule.provideContentLinkUseCase. get() resolves the two providers in field
 * order and hands them to the static method, which forwards them unchanged.
 */
package app.di2;

import app.repository.LearningRepository;
import app.repository.ResourceRepository;
import app.repository2.TitleRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StoreFactory implements Factory<TitleRepository> {
    private final ContentLinkModule module;
    private final Provider<LearningRepository> dependencyProvider;
    private final Provider<ResourceRepository> resourceRepositoryProvider;

    public StoreFactory(ContentLinkModule module, Provider<LearningRepository> dependencyProvider, Provider<ResourceRepository> resourceRepositoryProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
        this.resourceRepositoryProvider = resourceRepositoryProvider;
    }

    public static StoreFactory create(ContentLinkModule module, Provider<LearningRepository> dependencyProvider, Provider<ResourceRepository> resourceRepositoryProvider) {
        return new StoreFactory(module, dependencyProvider, resourceRepositoryProvider);
    }

    /**
     * first is the LearningRepository and second the ResourceRepository, matching the module
     * parameters; the differing types keep a swap from compiling, and a null result raises
     * NullPointerException.
     */
    public static TitleRepository provideTitleRepository(ContentLinkModule module, LearningRepository first, ResourceRepository second) {
        return Preconditions.checkNotNullFromProvides(module.provideContentLinkUseCase(first, second));
    }

    @Override
    public TitleRepository get() {
        // If the first provider throws, the second is never resolved and the module is not
        // reached.
        return provideTitleRepository(module, dependencyProvider.get(), resourceRepositoryProvider.get());
    }
}
