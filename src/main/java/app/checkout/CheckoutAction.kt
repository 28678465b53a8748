/*
 * Holds a view model and an index; invoking it reads the view model's string form.
 */
package app.checkout

class CheckoutAction(private val viewModel: Any, private val index: Int) {

    operator fun invoke() {

        val tag = viewModel.toString()

    }
}
