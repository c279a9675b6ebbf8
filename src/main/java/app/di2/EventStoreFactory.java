package app.di2;

import app.domain.journey.TrainerDataSource;
import app.repository.LearningRepository;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies TrainerDataSource from ProgressModule.provideProgressUseCase, given a
 * LearningRepository.
 */
public final class EventStoreFactory implements d_2<TrainerDataSource> {
    private final ProgressModule module;
    private final a_2<LearningRepository> dependencyProvider;

    public EventStoreFactory(ProgressModule module, a_2<LearningRepository> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static EventStoreFactory create(ProgressModule module, a_2<LearningRepository> dependencyProvider) {
        return new EventStoreFactory(module, dependencyProvider);
    }

    public static TrainerDataSource provideTrainerDataSource(ProgressModule instance, LearningRepository learningRepository) {
        return h_2.e(instance.provideProgressUseCase(learningRepository));
    }

    @Override
    public TrainerDataSource get() {
        // The repository is fetched on every call and the module is called again; no result is
        // held.
        return provideTrainerDataSource(module, dependencyProvider.get());
    }
}
