/*
 * Shows a dialog only while isMenuVisible is true. It holds an optional subtitle, a single-line
 * search field whose text is owned by the caller, a loading indicator and error text when their
 * flags are set, and a lazy list of the given location items. Typing reports each new text through
 * onSearchTextChange, tapping a row hands its item to onLocationItemClick, and a dismiss request
 * calls onSearch.
 */
package account.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.domain.LocationItem
import app.orderstatus.FocusState
import app.ui.widgets.LoadingIndicator
import app.ui2.ClickableItem
import app.ui2.InputField
import compose.theme.ColorPalette

/**
 * The organisation search: a search field over the list of found organisations. A tap on a row
 * passes its item on; dismissing calls onSearch, which toggles the modal.
 */
@Composable
fun LocationModal(
    error: String,
    modalSubtitle: String,
    searchIcon: String,
    searchText: String,
    isLoadingModalVisible: Boolean = false,
    onSearch: () -> Unit,
    onSearchTextChange: (String) -> Unit,
    loadLocationModalList: List<LocationItem>,
    selectedOrganisationType: FocusState? = null,
    showGradeText: Boolean = true,
    showErrorAlert: Boolean = false,
    onErrorAlertChange: () -> Unit = {},
    isMenuVisible: Boolean,
    onLocationItemClick: (LocationItem) -> Unit,
) {
    if (!isMenuVisible) return
    Dialog(onDismissRequest = onSearch) {
        Surface(color = Color.White) {
            Column(Modifier.padding(16.dp)) {
                if (showGradeText) Text(modalSubtitle, color = ColorPalette.SlateGray)
                // The field is controlled: it always shows searchText and changes only when the
                // caller feeds the new value back in, so ignoring onSearchTextChange freezes the
                // text.
                InputField(
                    value = searchText,
                    onValueChange = onSearchTextChange,
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    placeholder = { Text(searchIcon, color = ColorPalette.GrayBlue) },
                )
                if (isLoadingModalVisible) LoadingIndicator()
                if (showErrorAlert) Text(error, color = ColorPalette.Red)
                // Rows are composed lazily, so only the visible ones exist at a time. Each row is
                // a ClickableItem given its item and the tap callback.
                LazyColumn { items(loadLocationModalList) { ClickableItem(it, onLocationItemClick) } }
            }
        }
    }
}
