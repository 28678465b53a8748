package app.orders.review

/** How a reviewed order is to be treated beyond its own day. */
enum class OrderType { None, Repeat }
