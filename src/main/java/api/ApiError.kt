package api

/** The backend's reply to a write call: its message and, for notifications, whether to drop one. */
data class ApiError(val message: String?, val data: DataModel?) {
    data class DataModel(val removeNotification: Boolean?)
}
