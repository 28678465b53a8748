/*
 * Lays out the new-card screen as a white column that fills the screen. At the top is a top bar
 * whose action calls resultCallback, then a 16 dp gap. Below that, a rounded, grey-bordered card
 * takes the remaining height and hosts CardBody, which receives the card data, the entered number,
 * the error text and the input handler.
 */
package app.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults.cardColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.checkout.model.Card

@Composable
private fun ExpiryDateFields(apiResponse: Card?, keyword: String, message: String?, handler: (String) -> Unit, resultCallback: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopBar(
            Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .background(Color.White),
            onActionClicked = { resultCallback() })

        Spacer(Modifier.height(16.dp))

        // weight(1f) gives the card all the height left after the top bar and spacer. This works
        // only because the column itself fills the screen.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .weight(1f),
            shape = RoundedCornerShape(10.dp),
            colors = cardColors(containerColor = Color.White),
            border = BorderStroke(1.dp, Color(0XFFD6D6D6))
        ) {
            // keyword is passed as the card number, and message is passed as the error message.
            CardBody(
                apiResponse = apiResponse,
                cardNumber = keyword,
                errorMessage = message,
                callback = handler
            )
        }

    }
}
