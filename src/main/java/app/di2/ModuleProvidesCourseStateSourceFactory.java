package app.di2;

import app.course.CourseStateSource;
import app.repository.SearchRepository;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies CourseStateSource from CourseStateModule. Its only input is the SearchRepository held
 * in repositoryProvider.
 */
public final class ModuleProvidesCourseStateSourceFactory implements d_2<CourseStateSource> {
  private final CourseStateModule module;

  private final a_2<SearchRepository> repositoryProvider;

  public ModuleProvidesCourseStateSourceFactory(CourseStateModule module,
      a_2<SearchRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Constructing this factory resolves nothing; the repository is requested on each get().
   */
  @Override
  public CourseStateSource get() {
    return provideInstance(module, repositoryProvider.get());
  }

  public static ModuleProvidesCourseStateSourceFactory create(CourseStateModule module,
      a_2<SearchRepository> repositoryProvider) {
    return new ModuleProvidesCourseStateSourceFactory(module, repositoryProvider);
  }

  public static CourseStateSource provideInstance(CourseStateModule module,
      SearchRepository repository) {
    return h_2.e(module.provideCourseStateSource(repository));
  }
}
