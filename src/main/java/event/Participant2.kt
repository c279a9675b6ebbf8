/*
 * Holds a participant's user id, name and image file details.
 */
package event

class Participant2(
    private val userId: Int,

    val fileImagePath: String,

    val imageName: String,

    val firstName: String,

    val lastName: String

)
