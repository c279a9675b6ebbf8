/*
 * Certificate of an award, with a flag that disables it.
 */
package app.award

class AwardCertificate2(val id: Int, val name: String, val disableCertificate: Boolean)
