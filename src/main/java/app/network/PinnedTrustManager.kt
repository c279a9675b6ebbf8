package app.network

import android.util.Base64
import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Trusts a server chain that the platform trusts and whose leaf public key has the SHA-256 (Base64)
 * of one of the two pinned keys. An empty key pins nothing.
 */
class PinnedTrustManager(private val publicKey: String, private val secondPublicKey: String) : X509TrustManager {

    private val platform: X509TrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }
        .trustManagers.filterIsInstance<X509TrustManager>().first()

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) =
        platform.checkClientTrusted(chain, authType)

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        platform.checkServerTrusted(chain, authType)
        val pin = Base64.encodeToString(
            MessageDigest.getInstance("SHA-256").digest(chain[0].publicKey.encoded), Base64.NO_WRAP
        )
        if (listOf(publicKey, secondPublicKey).none { it.isNotEmpty() && it == pin }) {
            throw CertificateException("server public key is not pinned")
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = platform.acceptedIssuers
}
