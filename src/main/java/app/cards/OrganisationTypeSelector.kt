package app.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.model.titleRes
import app.orderstatus.FocusState
import app.ui2.OptionRow

/** The organisation types as radio rows; a tap passes the row's index on. */
@Composable
fun OrganisationTypeSelector(modifier: Modifier, selectionList: List<FocusState>, selectedIndex: Int, onItemClick: (Int) -> Unit) {
    Column(modifier) {
        selectionList.forEachIndexed { index, type ->
            OptionRow(stringResource(type.titleRes), index == selectedIndex) { onItemClick(index) }
        }
    }
}
