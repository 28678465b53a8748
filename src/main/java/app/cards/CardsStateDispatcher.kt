/*
 * One-argument callback that routes its value into one of nine updates, picked by actionKind,
 * across several unrelated view models. Each branch casts both the stored object and the argument,
 * so a wrong pairing throws ClassCastException. Only kind 4 hands a result back, the converted
 * entity; every other kind returns Unit.
 */
package app.cards

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import cart.CartViewModel
import app.cart.details.CartViewModel2
import app.checkout.ui.NewProfileViewModel
import app.choice.Choice
import app.converter.EntityConverter
import app.entity.Entity
import app.model.OrganizationType
import app.model.ValidationStatus
import app.month.MonthSelectionViewModel
import app.preferences.PreferencesViewModel
import app.checkout.ui.EditProfileViewModel
import com.stripe.android.view.CardBrandView
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CardsStateDispatcher(
    private val viewModel: Any,
    private val actionKind: Int,
) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        when (actionKind) {
            0 -> {
                val text = p1 as String
                (viewModel as NewCardScreenViewModel).mutableState.update {
                    it.copy(customName = text)
                }
            }
            1 -> {
                val brand = p1 as k9.f_2
                (viewModel as CardBrandView).z.update {
                    it.copy(selectedBrand = brand)
                }
            }
            2 -> {
                val visible = p1 as Boolean
                (viewModel as MonthSelectionViewModel).mutableState.update {
                    it.copy(showMonthDialog = visible)
                }
            }
            3 -> {
                val choice = p1 as Choice
                (viewModel as CartViewModel).mutableState.update { state ->
                    // the active slot decides which of the three choices receives the value
                    when (state.activeChoice.ordinal) {
                        // Only the first slot also sets isFirstChoiceMade; an ordinal outside 0 to
                        // 2 leaves the state unchanged.
                        0 -> state.copy(hasChoice = true, isFirstChoiceMade = true, firstChoice = choice)
                        1 -> state.copy(hasChoice = true, secondChoice = choice)
                        2 -> state.copy(hasChoice = true, thirdChoice = choice)
                        else -> state
                    }
                }
            }
            4 -> return (viewModel as EntityConverter).convert(p1 as Entity)
            5 -> {
                val text = p1 as String
                (viewModel as CartViewModel2).mutableState.update {
                    it.copy(inputText = text)
                }
            }
            6 -> {
                val code = p1 as String
                val profileViewModel = viewModel as EditProfileViewModel
                // In effect, School and Business codes need at least six characters and Camp codes
                // at least four. Any other type, or a null type, is looked up at any length, so a
                // four-character code is looked up for Camp but not for School.
                val type = profileViewModel.uiState.value.organizationType
                // codes shorter than the minimum length for their organization type are not looked up
                if ((code.length > 5 || type != OrganizationType.School) &&
                    (code.length > 3 || type != OrganizationType.Camp) &&
                    (code.length > 5 || type != OrganizationType.Business)
                ) {
                    // A null organization type reaches the lookup as an empty name.
                    val typeName = profileViewModel.uiState.value.organizationType?.name ?: ""
                    // The lookup runs in viewModelScope, so it is cancelled with the view model
                    // and this callback returns without waiting.
                    profileViewModel.viewModelScope.launch {
                        profileViewModel.lookupCode(code, typeName)
                    }
                }
                // The typed code is stored whether or not a lookup was started.
                profileViewModel.mutableState.update {
                    it.copy(organizationCode = code)
                }
            }
            7 -> {
                val fieldValue = p1 as TextFieldValue
                val profileViewModel = viewModel as NewProfileViewModel
                val annotatedText = fieldValue.annotatedString
                // Input longer than 14 characters is dropped, so the state, including the field
                // value, keeps its previous contents.
                if (annotatedText.text.length <= 14) {
                    val text = annotatedText.text
                    val hasText = text.length > 0
                    val validation = E0.x_2.h(hasText, text, ValidationStatus.INVALID)
                    // The text, the non-empty flag, the validation result and the raw field value
                    // are written in one update, so they stay consistent.
                    profileViewModel.mutableState.update {
                        it.copy(
                            phone = annotatedText.text,
                            hasPhone = hasText,
                            phoneValidation = validation,
                            phoneFieldValue = fieldValue,
                        )
                    }
                }
            }
            else -> (viewModel as PreferencesViewModel).setPreferences(p1 as Boolean)
        }
        return Unit
    }
}
