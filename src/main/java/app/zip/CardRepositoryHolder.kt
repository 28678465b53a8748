package app.zip

/**
 * Holds one repository; the view models name its type.
 */
class CardRepositoryHolder<T>(val orderApi: T)
