package e8

import L3.E_2
import X.f1_2
import X.m0_2

class CheckedState {
    val checkedState: m0_2<Boolean> = E_2.m(false, f1_2.a)

    /**
     * Writes go through checkedState, which starts as false.
     */
    fun setChecked(checked: Boolean) {
        this.checkedState.setValue(checked)
    }
}
