/*
 * Holds one Compose-observable Boolean, initially false; setChecked writes it, and structural
 * equality means writing the same value again does not notify readers.
 */
package e8

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class CheckedState {
    val checkedState: MutableState<Boolean> = mutableStateOf(false, structuralEqualityPolicy())

    fun setChecked(checked: Boolean) {
        this.checkedState.value = checked
    }
}
