/*
 * Fixed set of bottom-bar tabs, each pairing the label shown under its icon with a drawable
 * resource. The toString overrides return names without spaces, so DistributionReportsTab prints
 * differently from its label.
 */
package navigation

import app.R

sealed class NavTab(val label: String, val iconRes: Int) {
    data object CalendarTab : NavTab("Calendar", R.drawable.calendar) {
        override fun toString() = "Calendar"
    }

    data object ProfilesTab : NavTab("Profiles", R.drawable.child) {
        override fun toString() = "Profiles"
    }

    data object CartTab : NavTab("Cart", R.drawable.cart) {
        override fun toString() = "Cart"
    }

    data object AccountTab : NavTab("Account", R.drawable.account) {
        override fun toString() = "Account"
    }

    data object DistributionReportsTab : NavTab("Distribution Report", R.drawable.reports) {
        override fun toString() = "DistributionReports"
    }
}
