package app.cardwidget

// Sets the flag back to false
class ResetFlagAction(private val flag: androidx.compose.runtime.MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Writes false unconditionally, even when the flag is already false.
        flag.value = false
    }
}
