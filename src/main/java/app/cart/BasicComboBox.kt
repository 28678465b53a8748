/*
 * Pairs a read-only field with a LocationModal. The field calls onOpen, and isModalVisible decides
 * whether the list shows. The modal's search text, search action and item pick are all passed
 * straight through to the caller's callbacks.
 */
package app.cart

import account.ui.LocationModal
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.domain.LocationItem
import app.ui2.CommonReadOnlyTextField
import e8.Holder

/** A read-only field showing the choice; tapping it opens a searchable list to pick from. */
@Composable
fun BasicComboBox(
    label: String,
    placeholder: Int,
    modalTitle: Int,
    onOpen: () -> Unit,
    showModal: () -> Unit,
    modalText: String,
    onModalTextChange: (String) -> Unit,
    list: Holder<List<LocationItem>>,
    onSelect: (LocationItem) -> Unit,
    searchLabel: Int,
    isModalVisible: Boolean,
    isReadOnly: Boolean = false,
    enabled: Boolean = true,
    modalHeaderContent: (@Composable () -> Unit)? = null,
) {
    // The field is disabled when enabled is false or when isReadOnly is true, so either flag alone
    // stops onOpen.
    CommonReadOnlyTextField(label, onOpen, stringResource(placeholder), enabled = enabled && !isReadOnly)
    // The optional header is drawn only while the list is visible.
    if (isModalVisible) modalHeaderContent?.invoke()
    // The modal is always composed and shows or hides by isMenuVisible. A null list value is shown
    // as an empty list.
    LocationModal("", stringResource(modalTitle), stringResource(searchLabel), modalText, onSearch = showModal,
        onSearchTextChange = onModalTextChange, loadLocationModalList = list.value ?: emptyList(), isMenuVisible = isModalVisible,
        onLocationItemClick = onSelect)
}
