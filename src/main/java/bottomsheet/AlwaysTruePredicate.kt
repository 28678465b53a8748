package bottomsheet

import N.Z1_2

/** Returns true for every input. */
class AlwaysTruePredicate : (Z1_2) -> Boolean {
    override operator fun invoke(item: Z1_2): Boolean = true

    companion object {
        /**
         * Shared instance; the class holds no state, so one object serves every caller.
         */
        val ALWAYS_TRUE = AlwaysTruePredicate()
    }
}
