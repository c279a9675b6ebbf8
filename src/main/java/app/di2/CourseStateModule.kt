package app.di2

import app.repository.SearchRepository
import usecase.CourseStateSource
import usecase.CourseStateSourceImpl

/**
 * Module that provides the CourseStateSource
 * backed by the search repository.
 */
class CourseStateModule {
    /**
     * Course state comes from the search repository, not the learning repository.
     */
    fun provideCourseStateSource(repository: SearchRepository): CourseStateSource {
        return CourseStateSourceImpl(repository)
    }
}
