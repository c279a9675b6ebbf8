/*
 * Describes a badge as an award item that is compared by value. equals and hashCode cover all nine
 * constructor properties, including the private prerequisite flag, so two badges match only when
 * every field matches. By default a badge is active, has type "completion", has an empty tag and
 * has no completed prerequisite.
 */
package app.awards

class BadgeModel(
    val id: Int,
    val name: String,
    val description: String,
    val imageName: String,
    val imagePath: String,
    val active: Boolean = true,
    val type: String = "completion",
    val tagId: String = "",
    private val isPrerequisiteAwardCompleted: Boolean = false
) : AwardItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so an instance of a subclass never equals a plain
        // BadgeModel.
        if (javaClass != other?.javaClass) return false

        other as BadgeModel

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (imageName != other.imageName) return false
        if (imagePath != other.imagePath) return false
        if (active != other.active) return false
        if (type != other.type) return false
        if (tagId != other.tagId) return false
        return isPrerequisiteAwardCompleted == other.isPrerequisiteAwardCompleted
    }

    /**
     * Folds the same fields that equals compares, in the same order, so equal badges hash alike;
     * with id 3, the name step gives 93 + name.hashCode(), and any Int overflow wraps.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + imageName.hashCode()
        result = 31 * result + imagePath.hashCode()
        result = 31 * result + active.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + tagId.hashCode()
        result = 31 * result + isPrerequisiteAwardCompleted.hashCode()
        return result
    }

    /**
     * The output is labelled "Badge" rather than the class name.
     */
    override fun toString(): String =
        "Badge(id=$id, name=$name, description=$description, imageName=$imageName, imagePath=$imagePath" +
            ", active=$active, type=$type, tagId=$tagId, isPrerequisiteAwardCompleted=$isPrerequisiteAwardCompleted)"

    /**
     * The empty companion object gives extension functions a BadgeModel.Companion receiver to
     * attach to.
     */
    companion object
}
