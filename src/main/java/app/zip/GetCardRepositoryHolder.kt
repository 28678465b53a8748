package app.zip

<<<<<<< HEAD
/**
 * Holds one repository; the view models name its type.
 */
class GetCardRepositoryHolder<T>(val repository: T)
=======
import network.CategoryApi

class GetCardRepositoryHolder(val repository: CategoryApi)
>>>>>>> vm-home
