/*
 * Shows a treat's fields as labelled lines under a top bar whose arrow navigates up.
 */
package app.cart

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.ui.appbar.CenteredTopAppBar
import checkout.model.Treat

/** A treat's details: the student, the date, the amount, its status and the note. */
@Composable
fun TreatLunchScreen(navController: NavController, treat: Treat?) {
    // When treat is null, only the top bar is drawn.
    Scaffold(topBar = { CenteredTopAppBar(R.string.treat_details, { navController.navigateUp() }) }) { padding ->
        if (treat != null) Column(Modifier.padding(padding).padding(16.dp)) {
            // The pairs are drawn in the order listed, each followed by a 12 dp gap. The amount is
            // formatted with Locale.US, so 12.5 shows as "$12.50" in any device language.
            listOf(R.string.treat_student to treat.studentName, R.string.treat_date to treat.dateFormatted,
                R.string.amount to treat.amount.asCurrency(true), R.string.treat_status to treat.statusText, R.string.note to treat.note)
                .forEach { (label, value) -> LabeledText(label, value); Spacer(Modifier.height(12.dp)) }
        }
    }
}
