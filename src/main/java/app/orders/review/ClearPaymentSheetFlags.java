/*
 * Maps a non-null Order to a copy through Order.copy, with both boolean arguments false, null, and
 * the fixed value 499711.
 */
package app.orders.review;

import app.order2.Order;

import java.util.function.UnaryOperator;

public final class ClearPaymentSheetFlags implements UnaryOperator {
    @Override
    public final Object apply(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Order) obj, "it");
        return Order.copy((Order) obj, false, false, null, 499711);
    }
}
