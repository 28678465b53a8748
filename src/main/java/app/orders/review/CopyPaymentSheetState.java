/*
 * Maps a non-null Order to a copy with the first boolean true and the second false; the other
 * arguments match ClearPaymentSheetFlags.
 */
package app.orders.review;

import app.order2.Order;

import java.util.function.UnaryOperator;

public final class CopyPaymentSheetState implements UnaryOperator {
    @Override
    public final Object apply(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Order) obj, "it");
        return Order.copy((Order) obj, true, false, null, 499711);
    }
}
