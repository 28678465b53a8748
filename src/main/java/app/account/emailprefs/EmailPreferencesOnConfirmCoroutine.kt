/*
 * Sends the chosen preferences to the profile source and folds the result into the UI state,
 * clearing isLoading in both outcomes.
 */
package app.account.emailprefs

import account.model.EmailPreferences
import network.ApiResult

internal suspend fun EmailPreferencesViewModel.onConfirmCoroutine(prefs: EmailPreferences) {
    when (val result = repository.source.updateProfile(prefs)) {
        is ApiResult.Success -> {
            do {
                val prev = uiStateFlow.value
                val next = prev.copy(
                    apiMessage = result.data?.message,
                    isSuccess = true,
                    isLoading = false,
                    showDialog = true
                )
            } while (!uiStateFlow.compareAndSet(prev, next))
            // The sent preferences become the current ones only on success, which also re-syncs
            // the toggle fields from them.
            setPreferences(prefs)
        }
        is ApiResult.Error -> {
            // On failure, isError triggers the error popup and the toggles keep the unsaved
            // choices.
            do {
                val prev = uiStateFlow.value
                val next = prev.copy(
                    apiMessage = result.message ?: "",
                    isLoading = false,
                    isError = true
                )
            } while (!uiStateFlow.compareAndSet(prev, next))
        }
    }
}
