package accountsettings

import app.logout.DeviceTokenStore
import network.AccountApi
import network.ProfileApi

/** Holds the profile repository for deleting the account. */
class CartRepository(val profileApi: ProfileApi)

/** Holds the profile repository for saving the account data. */
class DeleteUseCase(val profileApi: ProfileApi)

/** Holds the account repository for clearing the stored login. */
class Navigator(val accountApi: AccountApi)

/** The session part of logging out: the device token is removed on the server. */
class ValidateUseCase(val tokenStore: DeviceTokenStore) {
    suspend operator fun invoke() = tokenStore.clear()
}
