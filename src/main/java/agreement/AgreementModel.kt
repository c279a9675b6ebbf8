/*
 * Describes one agreement document; only isAnswered is mutable, defaulting to false.
 */
package agreement

data class AgreementModel constructor(
    val id: Int,
    val name: String,
    val template: String,
    val date: String,
    val version: String,
    val fileName: String,
    val filePath: String,
    var isAnswered: Boolean = false)
