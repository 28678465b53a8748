package app.checkout.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.components.ConfirmationDialog
import app.components.ContentContainer
import app.components.LoadingIndicator
import app.dialogs.OptionsDialog
import app.modal.SearchModal
import app.modalactions.ModalSubmitAction
import app.calendar.ui.PopupState
import app.profiletypes.firstSelectionTitleRes
import app.profiletypes.infoDialogMessageRes
import app.profiletypes.locationLabelRes
import app.profiletypes.locationTitleRes
import app.profiletypes.modalSubtitleRes
import app.profiletypes.modalTitleRes
import app.profiletypes.secondSelectionTitleRes
import app.selection.OptionSelectedAction
import j2.k_2

internal class EditProfileScaffoldContent(
    private val viewModel: EditProfileViewModel2,
    private val state: State<EditProfileUiState>,
    private val onError: PopupState,
    private val onDismiss: PopupState,
    private val navController: k_2,
) {

    @Composable
    operator fun invoke(
        padding: PaddingValues,
    ) {

        // Drawn alongside the content, not in place of it.
        if (state.value.isLoading) {
            LoadingIndicator()
        }

        val hasProfile = state.value.profile != null

        // The form and button stay hidden until a profile is loaded.
        ContentContainer(
            isContentVisible = hasProfile,
            paddingValues = padding,
            content = {
                EditProfileFormContent(
                    viewModel = viewModel,
                    state = state
                )()
            },
            bottomContent = {
                EditProfileBodyContent(
                    viewModel = viewModel,
                    state = state,
                    onError = onError,
                    onSuccess = onDismiss,
                    navController = navController
                )()
            }
        )

        // Falls back to the second selection's title whenever the first dialog is closed, even
        // when neither dialog is open.
        val title = if (state.value.isFirstDialogVisible)
            stringResource(firstSelectionTitleRes(state.value.profileType))
        else
            stringResource(secondSelectionTitleRes(state.value.profileType))

        // Profile-specific options win over the general ones.
        val items = if (state.value.isFirstDialogVisible)
            state.value.profile?.firstOptions ?: state.value.options?.grades ?: emptyList()
        else
            state.value.profile?.secondOptions ?: state.value.options?.teachers ?: emptyList()

        // One dialog serves both selections. It is visible if either flag is set, and dismissal
        // routes through DialogCloseAction with 0.
        OptionsDialog(
            title = title,
            isVisible = state.value.isFirstDialogVisible || state.value.isSecondDialogVisible,
            items = items,
            onSelect = OptionSelectedAction(
                viewModel,
                2,
                state
            ),
            onDismiss = DialogCloseAction(
                result = 0,
                obj = viewModel
            )
        )

        // Dismissing and confirming both call onDialogClose, so the choice is not distinguished.
        // The title is empty.
        ConfirmationDialog(
            isVisible = state.value.isInfoDialogVisible,
            onDismissRequest = viewModel::onDialogClose,
            onConfirm = viewModel::onDialogClose,
            title = "",
            message = stringResource(infoDialogMessageRes(state.value.profileType)),
            confirmText = stringResource(2131820672)
        )

        // Never shows its own loading state. Null items become an empty list.
        SearchModal(
            title = stringResource(modalTitleRes(state.value.profileType)),
            subtitle = stringResource(modalSubtitleRes(state.value.profileType)),
            placeholder = stringResource(locationTitleRes(state.value.profileType)),
            text = state.value.modalText,
            isLoading = false,
            onOpen = viewModel::showModal,
            onTextChange = viewModel::updatedModalText,
            items = state.value.modalItems ?: emptyList(),
            onItemSelected = ModalSubmitAction(
                1,
                viewModel
            ),
            isVisible = state.value.isModalVisible
        )

        // Dismissing calls showAgreementDialog, the same call the save button makes. A missing
        // location name renders as empty text.
        ConfirmationDialog(
            isVisible = state.value.isAgreementDialogVisible,
            onDismissRequest = viewModel::showAgreementDialog,
            onConfirm = viewModel::onConfirm,
            title = stringResource(2131820978),
            message = stringResource(
                2131820977,
                state.value.profile?.location?.details?.displayName ?: "",
                stringResource(locationLabelRes(state.value.profileType))
            ),
            confirmText = stringResource(2131820781),
            dismissText = stringResource(2131820628)
        )

    }
}
