package userinfo

/**
 * The signed-in user as the content library sees it; every field is empty when nobody is signed in.
 */
data class UserInfo(
    val userId: String,
    val userName: String,
    val lastName: String,
    val firstName: String,
    val email: String?,
)
