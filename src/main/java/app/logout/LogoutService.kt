package app.logout

import network.AccountApi
import network.SessionApi

/** The log-out use case: the device token is removed on the server and the stored login cleared. */
class LogoutService(val tokenStore: DeviceTokenStore, val accountApiHolder: AccountApiHolder)

class AccountApiHolder(val accountApi: AccountApi)

class DeviceTokenStore(val api: SessionApi) {
    /** Asks the server to forget this device's push token. */
    suspend fun clear() {
        api.updateSession(api.getToken())
    }
}
