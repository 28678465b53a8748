/*
 * Shows a card entry widget inside a padded Compose row and reports validity changes upward.
 * CardWidgetFactory builds the widget and may prefill it from cardParams. CardValidityBinder then
 * attaches a listener that forwards valid card data, or nulls for invalid input when enabledFlag
 * is true.
 */
package app.cards

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.res.stringResource
import app.R
import com.stripe.android.model.CardParams
import com.stripe.android.model.PaymentMethodCreateParams

class CardFormContent(
    private val onValidChanged: (PaymentMethodCreateParams.Card?, CardParams?) -> Unit,
    private val enabledFlag: Boolean,
    private val cardParams: PaymentMethodCreateParams.Card?,
) {
    @Composable
    operator fun invoke() {
        val hint = stringResource(R.string.card_form)
        val cardFactory = CardWidgetFactory(hint, cardParams)
        // Keyed on both inputs, so the same binder is reused across recompositions. A new binder,
        // which re-registers the widget callback, is made only when the handler or the flag
        // changes.
        val onValidChange = remember(onValidChanged, enabledFlag) {
            CardValidityBinder(onValidChanged, enabledFlag)
        }
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            AndroidView(
                factory = cardFactory,
                modifier = Modifier.fillMaxWidth(),
                update = onValidChange,
            )
        }

    }
}
