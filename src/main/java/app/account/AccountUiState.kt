/*
 * Holds the account screen's state as one immutable snapshot; the defaults mean nothing has loaded
 * yet and no error is shown.
 */
package app.account

import account.model.EmailPreferences
import account.model.Profile

data class AccountUiState(
    val isLogOut:Boolean = false,
    val isLoading: Boolean = false,
    val emailPreferences: EmailPreferences? = null,
    val accountInfo: Profile? = null,
    val isSubscribed:Boolean = false,
    val isError: Boolean = false,
    val error: String? = null)
