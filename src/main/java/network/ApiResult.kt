package network

/** The outcome of a backend call, as the repositories hand it to the ViewModels. */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T?) : ApiResult<T>() {
        val value: T? get() = data
    }

    data class Error(val message: String?) : ApiResult<Nothing>()
}
