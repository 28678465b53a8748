/*
 * Wraps one of three kinds of composable content so a caller can invoke it later with no
 * arguments. Each secondary constructor stores its own arguments with a kind tag of 0, 1 or 2.
 * invoke switches on that tag: 0 shows the calendar screen, 1 shows the pending orders screen, and
 * 2 builds padding from insets and spacing before calling the stored content. Fields a constructor
 * leaves out stay null.
 */
package app.ui.calendar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import app.calendar.ui.PopupState
import app.cart.inCart.PendingOrdersScreen
import app.cart.inCart.PendingOrdersViewModel
import androidx.navigation.NavController as ScreenNavigator
import e8.CheckedState
import cart.CartViewModel
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel

/**
 * The private constructor is called only by the three secondary constructors below, so kind always
 * matches which fields were filled.
 */
internal class ComposableLambdaWrapper private constructor(
  private val kind: Int,
  private val navController: ScreenNavigator? = null,
  private val popupState: PopupState? = null,
  private val alertState: PopupState? = null,
  private val checkedState: CheckedState? = null,
  private val bottomNavigationViewModel: BottomNavigationViewModel? = null,
  private val host: CalendarScreenHost? = null,
  private val orders: List<*>? = null,
  private val cartViewModel: CartViewModel? = null,
  private val pendingOrdersViewModel: PendingOrdersViewModel? = null,
  private val insets: WindowInsets? = null,
  private val density: SubcomposeMeasureScope? = null,
  private val items: List<*>? = null,
  private val topItems: List<*>? = null,
  private val topSpacing: Int? = null,
  private val bottomSpacing: Int? = null,
  private val content: @Composable ((PaddingValues) -> Unit)? = null,
  )
  {
  /**
   * Kind 0 holds the calendar screen's arguments, including its host view model.
   */
  constructor(
      navController: ScreenNavigator,
      popupState: PopupState,
      alertState: PopupState,
      checkedState: CheckedState,
      bottomNavigationViewModel: BottomNavigationViewModel,
      host: CalendarScreenHost,
  ) : this(
      kind = 0,
      navController = navController,
      popupState = popupState,
      alertState = alertState,
      checkedState = checkedState,
      bottomNavigationViewModel = bottomNavigationViewModel,
      host = host,
  )

  /**
   * Kind 1 holds the pending orders screen's arguments; alertState and host stay null.
   */
  constructor(
      navController: ScreenNavigator,
      popupState: PopupState,
      checkedState: CheckedState,
      orders: List<*>,
      cartViewModel: CartViewModel,
      pendingOrdersViewModel: PendingOrdersViewModel,
  ) : this(
      kind = 1,
      navController = navController,
      popupState = popupState,
      checkedState = checkedState,
      orders = orders,
      cartViewModel = cartViewModel,
      pendingOrdersViewModel = pendingOrdersViewModel,
  )

  /**
   * Kind 2 holds insets, a measure scope and pixel spacings for the padding. bottomSpacing may be
   * null.
   */
  constructor(
      insets: WindowInsets,
      density: SubcomposeMeasureScope,
      items: List<*>,
      topSpacing: Int,
      topItems: List<*>,
      bottomSpacing: Int?,
      content: @Composable (PaddingValues) -> Unit,
  ) : this(
      kind = 2,
      insets = insets,
      density = density,
      items = items,
      topItems = topItems,
      topSpacing = topSpacing,
      bottomSpacing = bottomSpacing,
      content = content,
  )

  @Composable
  public operator fun invoke() {
      // Any kind other than 0 or 1 takes the padding branch, whose non-null assertions hold only
      // for kind 2.
      when (kind) {
          0 -> CalendarScreen(navController!!, popupState!!, alertState!!, checkedState!!, bottomNavigationViewModel!!, host!!)

          1 -> PendingOrdersScreen(navController!!, popupState!!, checkedState!!, orders as List<Int>?, cartViewModel!!, pendingOrdersViewModel!!)

          else -> {
              val insets = (insets!!)
              val density = (density!!)
              // Insets padding is used where no top or bottom bar height applies
              val insetsPadding = insets.asPaddingValues(density)
              // Start and end always come from the insets, resolved for the scope's layout
              // direction.
              val padding = PaddingValues(
                  start = insetsPadding.calculateStartPadding(density.layoutDirection),
                  top = if (this.items!!.isEmpty()) insetsPadding.calculateTopPadding() else density.run {
                      // A non-empty items list replaces the top inset with topSpacing, converted
                      // by density; at density 2.0, 112 px becomes 56 dp.
                      this@ComposableLambdaWrapper.topSpacing!!.toDp()
                  },
                  end = insetsPadding.calculateEndPadding(density.layoutDirection),
                  bottom = if (this.topItems!!.isNotEmpty() && this.bottomSpacing != null) density.run {
                      // This applies only when topItems is non-empty and bottomSpacing is given;
                      // otherwise the bottom inset is used.
                      this@ComposableLambdaWrapper.bottomSpacing!!.toDp()
                  } else {
                      insetsPadding.calculateBottomPadding()
                  }
              )
              // Only this branch calls the content lambda, passing the finished padding.
              content!!(padding)
          }
      }
  }
}
