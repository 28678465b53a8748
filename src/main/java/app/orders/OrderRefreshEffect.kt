package app.orders

import j2.k_2

/**
 * Takes no state of its own; it only calls the navigation controller.
 */
fun OrderRefreshEffect(
    navController: k_2
) {
    navController.p()
}
