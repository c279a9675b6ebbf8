package app.di2

import app.domain.journey.TrainerDataSource
import app.domain.journey.TrainerDataSourceImpl
import app.repository.LearningRepository

/**
 * Module that provides the TrainerDataSource,
 * backed by the learning repository.
 */
class ProgressModule {
    fun provideProgressUseCase(
        repository: LearningRepository,
    ): TrainerDataSource {
        // Trainer data comes from the learning repository through TrainerDataSourceImpl.
        return TrainerDataSourceImpl(repository)
    }
}
