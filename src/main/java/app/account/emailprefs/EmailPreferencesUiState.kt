/*
 * Immutable snapshot of the preferences screen: three toggle values, transient flags for loading,
 * popups and the result, and the last loaded preferences.
 */
package app.account.emailprefs

import account.model.EmailPreferences

data class EmailPreferencesUiState(
    val getReminders: Boolean = false,
    val getTransactionalEmails: Boolean = false,
    val getUpdates: Boolean = false,
    val apiMessage: String? = null,
    val isSuccess: Boolean = false,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val showDialog: Boolean = false,
    val currentPrefs: EmailPreferences? = null
)
