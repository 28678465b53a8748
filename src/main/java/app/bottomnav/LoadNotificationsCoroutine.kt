/*
 * Fetches session users and saves them, converted to JSON, as the stored notifications.
 */
package app.bottomnav

import network.ApiResult
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import app.json.JsonConverter

internal suspend fun BottomNavigationViewModel.loadNotifications() {
    // Null data and Error results are ignored, leaving the stored notifications and uiState
    // unchanged.
    when(val result = config.sessionApi.fetchSessionUsers()){
        is ApiResult.Success -> result.data?.let { notifications ->
            sharedPreferences.saveNotifications(JsonConverter().toJson(notifications))
        }
        is ApiResult.Error -> {

        }
    }
}
