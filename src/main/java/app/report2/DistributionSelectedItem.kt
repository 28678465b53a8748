/*
 * Value holder for one selectable entry: an int value, an optional ImageInfo group, text, and
 * disabled and selected flags, all fixed at construction. equals and hashCode read the same five
 * fields, so equal items hash alike and work as set members or map keys.
 */
package app.report2

import app.domain.ImageInfo

class DistributionSelectedItem(value: Int, group: ImageInfo?, text: String, disabled: Boolean, selected: Boolean) {
    val value: Int
    val group: ImageInfo?
    val text: String
    val disabled: Boolean
    val selected: Boolean

    init {
        this.value = value
        this.group = group
        this.text = text
        this.disabled = disabled
        this.selected = selected
    }



    override fun hashCode(): Int {
        // Folds the fields with multiplier 31, starting from disabled. For example, disabled true
        // and a null group give 31*1+0 = 31 before selected is added.
        var result = if (disabled) 1 else 0
        result = 31 * result + (group?.hashCode() ?: 0)
        result = 31 * result + if (selected) 1 else 0
        result = 31 * result + text.hashCode()
        result = 31 * result + value
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DistributionSelectedItem) return false
        if (disabled != other.disabled) return false
        // A null group matches only another null group; otherwise ImageInfo.equals decides.
        if (group == null) {
            if (other.group != null) return false
        } else if (group != other.group) return false
        if (selected != other.selected) return false
        if (text != other.text) return false
        if (value != other.value) return false
        return true
    }

    override fun toString(): String {
        val builder: StringBuilder = StringBuilder()
        builder.append("DistributionSelectedListItem(")
        builder.append("disabled=").append(disabled).append(", ")
        builder.append("group=").append(group).append(", ")
        builder.append("selected=").append(selected).append(", ")
        builder.append("text=").append(text).append(", ")
        builder.append("value=").append(value)
        builder.append(")")
        return builder.toString()
    }

}
