/*
 * Lists the treats from TreatLunchViewModel's state flow, which is loaded once when the screen
 * opens. Each row navigates to the details route, carrying the whole treat as JSON.
 */
package app.cart

import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.R
import app.ui.appbar.CenteredTopAppBar
import app.ui2.LabelRow
import com.google.gson.Gson

/** The treats bought: one row each (student, amount); a row opens the treat's details with the treat as JSON in the path. */
@Composable
fun TreatsScreen(navController: NavController, viewModel: TreatLunchViewModel = hiltViewModel()) {
    // Delegated with by, so state always reads the latest collected value.
    val state by viewModel.uiStateFlow.collectAsState()
    // The Unit key runs the load once on entry. TreatLunchEffect's result is invoked with the
    // effect's coroutine scope.
    LaunchedEffect(Unit) { TreatLunchEffect(viewModel)(this) }
    // The top bar shows the loading state while the list is fetched.
    Scaffold(topBar = { CenteredTopAppBar(R.string.cart_treats, { navController.navigateUp() }, isLoading = state.isLoading) }) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // A null list shows no rows. The JSON is URI-encoded so that slashes and other
            // reserved characters stay inside one path segment.
            items(state.treatsList.value ?: emptyList()) { treat ->
                LabelRow("${treat.studentName}  ${treat.amount.asCurrency(true)}",
                    { navController.navigate("TREAT_DETAILS_SCREEN/${Uri.encode(Gson().toJson(treat))}") })
            }
        }
    }
}
