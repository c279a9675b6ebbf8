/*
 * Produces TrainerDataSource from a LearningRepository through
 * ProgressModule.provideProgressUseCase. get() resolves the repository provider and passes it to
 * the static method, which component code can also call directly when it already holds a
 * LearningRepository.
 */
package app.di2;

import app.domain.journey.TrainerDataSource;
import app.repository.LearningRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventStoreFactory implements Factory<TrainerDataSource> {
    private final ProgressModule module;
    private final Provider<LearningRepository> dependencyProvider;

    public EventStoreFactory(ProgressModule module, Provider<LearningRepository> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static EventStoreFactory create(ProgressModule module, Provider<LearningRepository> dependencyProvider) {
        return new EventStoreFactory(module, dependencyProvider);
    }

    public static TrainerDataSource provideTrainerDataSource(ProgressModule instance, LearningRepository learningRepository) {
        // A null module result raises NullPointerException instead of reaching callers.
        return Preconditions.checkNotNullFromProvides(instance.provideProgressUseCase(learningRepository));
    }

    @Override
    public TrainerDataSource get() {
        // Each call resolves the repository and reaches the module again.
        return provideTrainerDataSource(module, dependencyProvider.get());
    }
}
