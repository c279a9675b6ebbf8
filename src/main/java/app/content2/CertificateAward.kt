package app.content2

/**
 * A certificate the user was awarded, listed on the profile and in browse.
 */
data class CertificateAward(val id: String, val title: String?, val date: String?)
