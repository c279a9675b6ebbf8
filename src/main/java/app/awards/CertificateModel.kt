/*
 * Certificate award item compared by value as a data class, with a shorter "Certificate(...)"
 * string form.
 */
package app.awards

data class CertificateModel(
    val id: Int,
    val name: String,
    val disableCertificate: Boolean
) : AwardItem {
    override fun toString(): String =
        "Certificate(id=$id, name=$name, disableCertificate=$disableCertificate)"
}
