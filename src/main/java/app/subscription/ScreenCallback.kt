/*
 * One function object whose behaviour is fixed at construction: each case casts the argument and
 * the captured object to the types it needs, so a mismatched pair fails with a ClassCastException.
 * Cases that only act return Unit, while the meal-id, bundle and node cases return a value.
 */
package app.subscription

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedDispatcher
import androidx.navigation.NavController
import app.checkout.CheckoutViewModel
import app.menu.MenuUiState
import app.model.OrderItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update

// One-argument callbacks sharing a single class; caseIndex selects the behaviour.
internal class ScreenCallback(
  private val caseIndex: Int,
  private val captured: Any,
) : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? = when (caseIndex) {
    0 -> {
      val item = value as OrderItem
      val navController = captured as NavController
      // Example: order ids 12 and 15 with student id 4 give
      // "SUBSCRIPTION_INDIVIDUAL_ORDER_SCREEN/12&15/<name>/4".
      navController.navigate("SUBSCRIPTION_INDIVIDUAL_ORDER_SCREEN/${item.orderIds.joinToString("&")}/${item.studentName}/${item.studentId}")
      Unit
    }
    1 -> {
      val input = value as String
      // Keeps only digits, so "A-12 3" becomes "123"; input with no digits makes the coupon
      // invalid.
      val sanitized =
        input.filter {
          it.isDigit() }
      val viewModel = captured as CheckoutViewModel
      viewModel.uiState.update {
        it.copy(
          isCouponValid = sanitized.isNotEmpty(),
          paymentCard = viewModel.summaryState.value.paymentCard?.copy(couponCode = sanitized)
        )
      }
      viewModel.clearCouponFlag()
      Unit
    }
    2 -> {
      // Throws when the index is outside the days list or when that day has no meals.
      val index = (value as Number).toInt()
      (captured as () -> MenuUiState)().days[index].meals.first().id
    }
    3 -> {
      val dispatcher = captured as OnBackPressedDispatcher
      val callback = dispatcher.onBackPressedCallbacks.lastOrNull { it.isEnabled }
      // Any back gesture already in progress is cancelled before the last enabled callback
      // replaces it.
      if (dispatcher.inProgressCallback != null) {
        dispatcher.onBackCancelled()
      }
      dispatcher.inProgressCallback = callback
      Unit
    }
    4 -> {
      val bitmap = value as Bitmap?
      val view = captured as ImageView
      if (bitmap != null) {
        view.visibility = View.VISIBLE
        view.setImageBitmap(bitmap)
      } else {
        view.visibility = View.GONE
      }
      Unit
    }
    5 -> {
      // True when the bundle lacks the key.
      val key = value as String
      (captured as Bundle).containsKey(key).not()
    }
    else -> {
      val node = value as z0.q_2
      // The node is stored only when both N and O are set; true is returned either way.
      if (node.N && node.O) {
        (captured as Ref.ObjectRef<Any?>).element = node
      }
      true
    }
  }
}
