/*
 * Each branch casts the target to the type its kind expects, so a wrong target throws
 * ClassCastException. Most branches read a property, invoke the target, or build an object from
 * it, and the branch's value is returned to the caller.
 */
package app.cards

import android.os.Parcelable
import android.util.SparseArray
import androidx.navigation.NavController
import com.stripe.android.view.CardNumberEditText
import java.util.regex.Pattern
import X.c1_2
import K.W0_2

/** Runs one of several small actions selected by [kind] on [target]. */
private class SwitchSupplier(
    private val kind: Int,
    private val target: Any?) : Function0<Any?>
{
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind)
        {
            0 -> (target as CardFormViewModel).setSaveEnabled(true)
            1 -> (target as CardNumberEditText).k0
            2 -> E.j_2((target as c1_2<*>).value as (Any?) -> Any?)
            // deleteOrder(false) runs first and the modal is cleared second; run returns the
            // second call's result.
            3 -> (target as PaidOrderDetailsViewModel).run {
                deleteOrder(false)
                updateRepeatedOrderModal(null)
            }
            4 -> (target as W0_2).d()
            5 -> (target as L.h_2).B.a
            // True only when the string starts with pk_live; the check is case-sensitive.
            6 -> ((target as Qa.a_2<*>).get() as w8.o_2).y.startsWith("pk_live")
            7 -> {
                (target as Function0<*>).invoke()
                Unit
            }
            8 -> {
                // A fresh SparseArray is filled by saveHierarchyState and then returned.
                SparseArray<Parcelable>().also { sparseArray -> (target as b1.m_2).U.saveHierarchyState(sparseArray) }
            }
            // A null value yields null. Otherwise the text is compiled case-insensitively, and an
            // invalid pattern throws PatternSyntaxException.
            9 -> ((target as j2.t_2).l.value as String?)?.let {
                Pattern.compile(it, Pattern.CASE_INSENSITIVE)
            }
            else -> (target as NavController).navigate("SEND_GIFT_CARD_SCREEN")
        }
}
