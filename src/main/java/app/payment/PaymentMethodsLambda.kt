/*
 * Composable lambda that captures spinner inputs when built and passes them unchanged to Spinner
 * each time it is invoked. isLoading goes to isEnabled, errorMessage becomes the selected item,
 * and navHostController is the modifier.
 */
package app.payment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dropdown.ClickHandler
import app.dropdown.SpinnerItem

class PaymentMethodsLambda(
    private val itemList: Set<SpinnerItem>,
    private val isLoading: Boolean,
    private val pressHandler: List<ClickHandler>,
    private val errorMessage: SpinnerItem,
    private val navHostController: Modifier
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Spinner(
            spinnerItems = itemList,
            isEnabled = isLoading,
            clickHandlers = pressHandler,
            selectedSpinnerItem = errorMessage,
            modifier = navHostController,
        )
    }
}
