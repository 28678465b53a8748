/*
 * Wraps a reset(null) call as a no-argument callback; each public constructor fixes kind to match
 * its receiver type, so the casts in invoke cannot mismatch.
 */
package app.subscription

import app.common.ResettableModel

// Calls reset(null) on the bound receiver selected by kind
data class ResetFunctionReference private constructor(
    private val kind: Int,
    private val receiver: Any
) : Function0<Unit> {
    constructor(viewModel: SubscriptionIndividualOrderViewModel) : this(0, viewModel)

    constructor(model: ResettableModel) : this(1, model)

    override fun invoke() {
        when (kind) {
            0 -> (receiver as SubscriptionIndividualOrderViewModel).reset(null)
            else -> (receiver as ResettableModel).reset(null)
        }
    }
}
