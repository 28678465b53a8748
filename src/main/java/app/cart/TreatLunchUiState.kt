/*
 * Treat-lunch screen state: fetched treats, loading, success and error flags, and the last server
 * message.
 */
package app.cart

import e8.Holder
import checkout.model.Treat

data class TreatLunchUiState(
    val treatsList: Holder<List<Treat>> = Holder(emptyList()),
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val isError: Boolean = false,
    val apiMessage: String? = null
)
