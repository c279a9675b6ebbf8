/*
 * Builds CourseStateSource from a SearchRepository. get resolves repositoryProvider and hands the
 * repository to the static provideInstance, which calls
 * CourseStateModule.provideCourseStateSource.
 */
package app.di2;

import usecase.CourseStateSource;
import app.repository.SearchRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleProvidesCourseStateSourceFactory implements Factory<CourseStateSource> {
  private final CourseStateModule module;

  private final Provider<SearchRepository> repositoryProvider;

  public ModuleProvidesCourseStateSourceFactory(CourseStateModule module,
      Provider<SearchRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CourseStateSource get() {
    // Nothing is cached here, so each get runs provideCourseStateSource again.
    return provideInstance(module, repositoryProvider.get());
  }

  public static ModuleProvidesCourseStateSourceFactory create(CourseStateModule module,
      Provider<SearchRepository> repositoryProvider) {
    return new ModuleProvidesCourseStateSourceFactory(module, repositoryProvider);
  }

  public static CourseStateSource provideInstance(CourseStateModule module,
      SearchRepository repository) {
    // A null from the module method becomes a NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideCourseStateSource(repository));
  }
}
