/*
 * Wraps a receiver as a no-argument callback chosen by tag: 0 clears a CardListViewModel's search
 * text by passing null, and any other tag calls navigateUp on a NavController.
 */
package app.cards

import kotlin.jvm.internal.AdaptedFunctionReference

private class ReloadReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val tag: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags),
    () -> Any? {
    override fun invoke() {
        when (tag) {
            0 -> (receiver as CardListViewModel).updateSearchText(null)
            else -> (receiver as androidx.navigation.NavController).navigateUp()
        }
    }
}
