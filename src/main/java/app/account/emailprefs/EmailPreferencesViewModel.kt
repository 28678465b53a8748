/*
 * Holds the screen state in a MutableStateFlow and exposes a read-only view of it. Each mutation
 * copies the current state inside a compare-and-set loop that retries until no concurrent write
 * intervened, so updates from different callers are not lost. onConfirm snapshots the toggles into
 * an EmailPreferences and hands the network call to a coroutine.
 */
package app.account.emailprefs

import account.model.EmailPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class EmailPreferencesViewModel(val repository: PreferencesSource) : ViewModel() {
    /**
     * This flow is public and mutable, so the composables and onConfirmCoroutine write to it
     * directly.
     */
    val uiStateFlow = MutableStateFlow(EmailPreferencesUiState())
    val uiState = uiStateFlow.asStateFlow()

    fun setPreferences(emailPrefs: EmailPreferences) {
        do {
            val prev = uiStateFlow.value
            // Because of the == true comparisons, a null flag counts as off.
            val next = prev.copy(
                getReminders = emailPrefs.reminders == true,
                getTransactionalEmails = emailPrefs.transactional == true,
                getUpdates = emailPrefs.massEmail == true,
                currentPrefs = emailPrefs
            )
        } while (!uiStateFlow.compareAndSet(prev, next))
    }

    fun updateReminders(reminders: Boolean) {
        do {
            val prev = uiStateFlow.value
            val next = prev.copy(getReminders = reminders)
        } while (!uiStateFlow.compareAndSet(prev, next))
    }

    fun updateTransactionalEmails(transactional: Boolean) {
        do {
            val prev = uiStateFlow.value
            val next = prev.copy(getTransactionalEmails = transactional)
        } while (!uiStateFlow.compareAndSet(prev, next))
    }

    fun updateUpdates(updates: Boolean) {
        do {
            val prev = uiStateFlow.value
            val next = prev.copy(getUpdates = updates)
        } while (!uiStateFlow.compareAndSet(prev, next))
    }

    fun onConfirm() {
        do {
            val prev = uiStateFlow.value
            val next = prev.copy(isLoading = true)
        } while (!uiStateFlow.compareAndSet(prev, next))
        // The state is read after the loading write, so the request carries the toggles as they
        // stand at that moment, and later toggle changes are not sent.
        val state = uiStateFlow.value
        val prefs = EmailPreferences(
            reminders = state.getReminders,
            massEmail = state.getUpdates,
            transactional = state.getTransactionalEmails
        )
        // Running in viewModelScope means the request is cancelled if the view model is cleared.
        viewModelScope.launch { onConfirmCoroutine(prefs) }
    }
}
