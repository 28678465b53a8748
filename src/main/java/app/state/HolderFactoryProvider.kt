/*
 * Contract for building a StateHolder from a host and repository; the companion exposes one shared
 * HolderFactory instance.
 */
package app.state

import data.repository.OrganisationRepositoryImpl

/**
 * Type-safe factory for creating StateHolder.
 */
interface HolderFactoryProvider {
    fun create(
        host: StateHost,
        organisationRepository: OrganisationRepositoryImpl,
    ): StateHolder

    companion object {
        val FACTORY: StateHolder.HolderFactory = StateHolder.HolderFactory()
    }
}
