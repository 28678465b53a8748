package bottomsheet

/** True once the keyboard is no longer visible. */
class KeyboardDismissedCheck : suspend (Boolean) -> Boolean {
    /**
     * Returns the negation of isKeyboardVisible; true means the keyboard is hidden.
     */
    override suspend fun invoke(isKeyboardVisible: Boolean): Boolean = !isKeyboardVisible
}
