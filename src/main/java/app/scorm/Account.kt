package app.scorm

import ga.a_2
import ga.c_2

/**
 * Both fields are lateinit; reading one before assignment throws
 * UninitializedPropertyAccessException.
 */
class Account {
    @c_2("homePage")
    @a_2
    lateinit var homePage: String

    @c_2("name")
    @a_2
    lateinit var name: String

}
