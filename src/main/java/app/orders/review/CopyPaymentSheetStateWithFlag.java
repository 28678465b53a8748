/*
 * Maps a non-null Order to a copy with both boolean arguments true; the remaining arguments match
 * the other two operators in this package.
 */
package app.orders.review;

import app.order2.Order;

import java.util.function.UnaryOperator;

public final class CopyPaymentSheetStateWithFlag implements UnaryOperator {
    @Override
    public final Object apply(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Order) obj, "it");
        return Order.copy((Order) obj, true, true, null, 499711);
    }
}
