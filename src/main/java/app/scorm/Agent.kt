package app.scorm

import ga.a_2
import ga.c_2

class Agent {
    @c_2("objectType")
    @a_2
    private var objectType = "Agent"

    @c_2("account")
    @a_2
    val account = Account()

}
