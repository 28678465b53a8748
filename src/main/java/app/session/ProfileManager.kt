/*
 * Holds an AccountApi, exposed publicly as accountRepository, with no behaviour.
 */
package app.session

import network.AccountApi

class ProfileManager(val accountRepository: AccountApi)
