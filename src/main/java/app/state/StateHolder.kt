/*
 * Holds the StateHost it is built with; HolderFactory builds instances and, having no fields,
 * treats all its instances as equal.
 */
package app.state

import data.repository.OrganisationRepositoryImpl

// ═══════════════════════════════════════════════════════════════════════════
// State Holder (HolderFactory)
// ═══════════════════════════════════════════════════════════════════════════

class StateHolder(
    val host: StateHost,
    // accepted but not stored
    organisationRepository: OrganisationRepositoryImpl,
) {
    // ── Holder factory (type-safe factory implementation) ─────────────────
    class HolderFactory : HolderFactoryProvider {
        override fun create(host: StateHost, organisationRepository: OrganisationRepositoryImpl): StateHolder =
            StateHolder(host, organisationRepository)

        /**
         * Any HolderFactory equals any other, and hashCode uses the class hash so equal instances
         * always hash alike.
         */
        override fun equals(other: Any?) = other is HolderFactory
        override fun hashCode() = HolderFactory::class.java.hashCode()
    }
}
