package app.cardwidget

// Sets the flag back to false
class ResetFlagAction(private val flag: X.f0_2<Boolean>) : () -> Unit {
    override fun invoke() {
        // Writes false unconditionally, even when the flag is already false.
        flag.value = false
    }
}
