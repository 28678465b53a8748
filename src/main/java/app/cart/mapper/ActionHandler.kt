/*
 * Routes a one-argument callback to one of four behaviours picked by switchId: mapping an add-on
 * section DTO, handling a student search query, validating a sign-up email, or forwarding an email
 * toggle. Each branch casts both the bound receiver and the argument to its own types, so a
 * mismatched pair throws ClassCastException.
 */
package app.cart.mapper

import androidx.lifecycle.viewModelScope
import app.account.emailprefs.EmailPreferencesViewModel
import app.cart.TreatLunchViewModel2
import app.order.AddonSectionDto
import app.order2.AddonSection
import app.orderstatus.ErrorType
import app.signup.SignUpViewModel
import app.util.ConditionUtils
import kotlin.jvm.internal.FunctionReference
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ActionHandler(
    arity: Int,
    any: Any?,
    owner: Class<*>?,
    name: String?,
    descriptor: String?,
    flags: Int,
    val switchId: Int
) : FunctionReference(arity, any, owner, name, descriptor, flags),
    Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        when (switchId) {
            0 -> {
                val addonSection = p0 as AddonSectionDto
                val orderMapper = receiver as OrderMapper
                val sectionName = addonSection.name
                val minQuantity = addonSection.minQuantity
                val maxQuantity = addonSection.maxQuantity
                val addons = addonSection.addons
                val addonFunction = orderMapper::mapAddonDtoToAddon
                // A null add-on list is replaced by an empty one, so mapList is never handed null.
                val mappedAddons = orderMapper.mapper.mapList(addons ?: emptyList(), addonFunction)
                return AddonSection(sectionName, minQuantity, maxQuantity, mappedAddons)
            }
            1 -> {
                val searchText = p0 as String
                val viewModel = receiver as TreatLunchViewModel2
                // The search only starts once at least three characters are entered
                if (searchText.length >= 3) {
                    viewModel.viewModelScope.launch {
                        viewModel.searchStudents(searchText)
                    }
                }
                // The input is stored on every keystroke, even below the search threshold. The
                // search is launched in viewModelScope, so it may start before this update.
                viewModel.mutableState.update { it.copy(individualModalInput = searchText) }
                return Unit
            }
            2 -> {
                val input = p0 as String
                val viewModel = receiver as SignUpViewModel
                // Trimming turns whitespace-only input such as "   " into an empty string, which
                // gives isEmailValid false and the EMPTY error. The trimmed text is also what
                // state keeps.
                val email = input.trim()
                val hasEmail = email.length > 0
                val emailError = ConditionUtils.select(hasEmail, null, ErrorType.EMPTY)
                viewModel.mutableUiState.update {
                    it.copy(email = email, isEmailValid = hasEmail, emailErrorType = emailError)
                }
                return Unit
            }
            else -> {
                (receiver as EmailPreferencesViewModel).updateTransactionalEmails(p0 as Boolean)
                return Unit
            }
        }
    }
}
