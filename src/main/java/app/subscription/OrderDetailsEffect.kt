package app.subscription

/**
 * Ignores the received value and only calls q on the captured controller.
 */
class OrderDetailsEffect(private val navController: j2.k_2) : suspend (qb.F_2) -> Unit {
    override suspend fun invoke(it: qb.F_2) {
        navController.q()
    }
}
