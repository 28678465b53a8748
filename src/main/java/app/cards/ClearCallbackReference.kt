/*
 * Wraps a CardListViewModel receiver as a no-argument callback that clears its filter by passing
 * null to updateFilter.
 */
package app.cards

import kotlin.jvm.internal.AdaptedFunctionReference

private class ClearCallbackReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags),
    () -> Any? {
    override fun invoke() {
        (receiver as CardListViewModel).updateFilter(null)
    }
}
