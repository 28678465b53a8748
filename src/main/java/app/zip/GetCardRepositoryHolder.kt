package app.zip

/**
 * Holds one repository; the view models name its type.
 */
class GetCardRepositoryHolder<T>(val repository: T)
