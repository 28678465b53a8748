package app.cardwidget

import androidx.recyclerview.widget.RecyclerView
import com.stripe.android.view.PaymentMethodsRecyclerView

// Reports the tapped payment method as selected, then clears it
class TappedSelectionResetter(
    private val view: PaymentMethodsRecyclerView
) : androidx.recyclerview.widget.c_2() {

    override fun k(holder: RecyclerView.ViewHolder) {
        val v = view
        v.tappedPaymentMethod?.let { tapped ->
            v.paymentMethodSelectedCallback.invoke(tapped)
        }
        // Cleared even when nothing was tapped, so one tap is never reported twice.
        v.tappedPaymentMethod = null
    }
}
