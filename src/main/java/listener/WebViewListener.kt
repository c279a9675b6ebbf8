package listener

/**
 * What the sign-in web view reports to its screen: page loading, and the token and locale taken
 * from the redirect (either may be null when the redirect lacks it).
 */
interface WebViewListener {
    fun showLoading(show: Boolean)
    fun onLoginResult(token: String?, locale: String?)
}
