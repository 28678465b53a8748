package app.nav.screens

/** Routes that screens name through this enum: the transaction details route (by name) and the main graph. */
enum class Screens(val route: String) {
    TRANSACTION_DETAILS("TRANSACTION_DETAILS"),
    Presentation("MAIN_ROUTE"),
}
