package app.ui.dialog

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.domain.LocationItem
import app.ui2.ClickableItem

/** A titled list dialog (grades or teachers): a tap on a row passes its item on. */
@Composable
fun SelectionDialog(
    title: String,
    visible: Boolean,
    items: List<LocationItem>,
    onSelect: (LocationItem) -> Unit,
    onDismiss: () -> Unit,
) {
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        title = { Text(title) },
        text = { LazyColumn { items(items) { ClickableItem(it, onSelect) } } },
        containerColor = Color.White,
    )
}
