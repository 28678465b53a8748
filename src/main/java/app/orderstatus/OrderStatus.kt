package app.orderstatus

/** An order's payment/progress state, as the status colours and labels read it. */
enum class OrderStatus {
    Pending,
    PAID,
    AWAITING_EXPLANATION,
    INCOMPLETE,
    MISSING_ITEMS,
    CANCELED,
}
