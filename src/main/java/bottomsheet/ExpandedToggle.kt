package bottomsheet

import androidx.compose.runtime.MutableState

/** Flips [expanded]; the dropdown's dismiss request. [kind] is the case number its callers pass. */
class ExpandedToggle(val kind: Int, private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
