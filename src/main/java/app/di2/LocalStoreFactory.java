package app.di2;

import app.repository.LearningRepository;
import browse.usecase.FolderSource;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies FolderSource through ContentUseCaseModule.provideContentUseCase, given a
 * LearningRepository.
 */
public final class LocalStoreFactory implements d_2<FolderSource> {
    private final ContentUseCaseModule module;
    private final a_2<LearningRepository> dependencyProvider;

    public LocalStoreFactory(ContentUseCaseModule module, a_2<LearningRepository> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static LocalStoreFactory create(ContentUseCaseModule module, a_2<LearningRepository> dependencyProvider) {
        return new LocalStoreFactory(module, dependencyProvider);
    }

    public static FolderSource provideFolderSource(ContentUseCaseModule module, LearningRepository dependency) {
        return h_2.e(module.provideContentUseCase(dependency));
    }

    @Override
    public FolderSource get() {
        // Each call fetches the repository and calls the module again; this class caches nothing.
        return provideFolderSource(module, dependencyProvider.get());
    }
}
