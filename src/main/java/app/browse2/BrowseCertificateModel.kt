/*
 * Browse item that carries an optional description and certificate awards alongside the base id,
 * title and browse type.
 */
package app.browse2

import app.content2.CertificateAward

class BrowseCertificateModel(
    override val id: String,
    override var title:String?,
    var description:String?,
    override val browseType: Int,
    val certificateAwards: List<CertificateAward>? = null,
    val pos: Int = 0
): BrowseContent() {
    companion object {
        @JvmStatic
        fun create(title: String): BrowseCertificateModel {
            // Builds a model with only a title: empty id and description, browse type 3, no awards
            // and position 0.
            return BrowseCertificateModel("", title, "", 3)
        }
    }
}
