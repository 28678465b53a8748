package app.calendar.ui

import android.content.Context
import android.widget.TextView

object TextViewFactory : (Context) -> TextView {
    /**
     * Each call builds a new TextView; a null theme leaves theme attributes unresolved.
     */
    override fun invoke(ctx: Context): TextView = TextView(ctx).apply {
        // Text color from the app's color resources
        setTextColor(resources.getColor(2131034988, null))
    }
}
