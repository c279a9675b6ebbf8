package app.di2;

import app.repository.LearningRepository;
import app.repository.ResourceRepository;
import app.repository2.TitleRepository;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies TitleRepository from ContentLinkModule.provideContentLinkUseCase, combining a
 * LearningRepository and a ResourceRepository.
 */
public final class StoreFactory implements d_2<TitleRepository> {
    private final ContentLinkModule module;
    private final a_2<LearningRepository> dependencyProvider;
    private final a_2<ResourceRepository> resourceRepositoryProvider;

    public StoreFactory(ContentLinkModule module, a_2<LearningRepository> dependencyProvider, a_2<ResourceRepository> resourceRepositoryProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
        this.resourceRepositoryProvider = resourceRepositoryProvider;
    }

    public static StoreFactory create(ContentLinkModule module, a_2<LearningRepository> dependencyProvider, a_2<ResourceRepository> resourceRepositoryProvider) {
        return new StoreFactory(module, dependencyProvider, resourceRepositoryProvider);
    }

    /**
     * first is the LearningRepository and second is the ResourceRepository, passed to the module
     * in that order.
     */
    public static TitleRepository provideTitleRepository(ContentLinkModule module, LearningRepository first, ResourceRepository second) {
        return h_2.e(module.provideContentLinkUseCase(first, second));
    }

    @Override
    public TitleRepository get() {
        // Both providers are read on every call, and nothing is cached here.
        return provideTitleRepository(module, dependencyProvider.get(), resourceRepositoryProvider.get());
    }
}
