/*
 * Starts loading the full profile in the view model's own scope when a profile id is given; a null
 * id does nothing.
 */
package app.checkout.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EditProfileEffectLambda(
    private val profileId: Int?,
    private val viewModel: EditProfileViewModel2,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (profileId != null) {
            viewModel.viewModelScope.launch { viewModel.GetFullProfileCoroutine(profileId) }
        }
    }
}
