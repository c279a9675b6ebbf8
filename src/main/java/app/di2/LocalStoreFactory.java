/*
 * Supplies browse.usecase.FolderSource from a LearningRepository via
 * ContentUseCaseModule.provideContentUseCase. get() resolves the repository provider and hands the
 * value to the static method, which callers holding a LearningRepository can use directly.
 */
package app.di2;

import app.repository.LearningRepository;
import browse.usecase.FolderSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalStoreFactory implements Factory<FolderSource> {
    private final ContentUseCaseModule module;
    private final Provider<LearningRepository> dependencyProvider;

    public LocalStoreFactory(ContentUseCaseModule module, Provider<LearningRepository> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static LocalStoreFactory create(ContentUseCaseModule module, Provider<LearningRepository> dependencyProvider) {
        return new LocalStoreFactory(module, dependencyProvider);
    }

    public static FolderSource provideFolderSource(ContentUseCaseModule module, LearningRepository dependency) {
        // A null module result raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideContentUseCase(dependency));
    }

    @Override
    public FolderSource get() {
        // The provider is resolved on each call; no FolderSource is cached.
        return provideFolderSource(module, dependencyProvider.get());
    }
}
