/*
 * Draws a wrapping row of 26 dp allergen icons, one per list entry in list order. Each allergen's
 * numeric id picks a bundled drawable, and its name becomes the icon's accessibility description.
 * An empty list draws nothing.
 */
package app.ui.orders

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.order2.Allergen
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColorList(allergens: List<Allergen>) {
    // At most 8 icons sit in one row before wrapping, so 10 allergens give a row of 8 and a row of
    // 2.
    FlowRow(
        modifier = Modifier,
        maxItemsInEachRow = 8
    ) {
        allergens.forEach { allergen ->
            val drawableRes = when (allergen.id) {
                1 -> R.drawable.cereals
                2 -> R.drawable.crabs
                3 -> R.drawable.eggs
                4 -> R.drawable.fish
                5 -> R.drawable.lupin
                6 -> R.drawable.milk
                7 -> R.drawable.molluscs
                8 -> R.drawable.mustard
                9 -> R.drawable.nuts
                10 -> R.drawable.peanuts
                11 -> R.drawable.sesame_seeds
                12 -> R.drawable.soybeans
                13 -> R.drawable.sulfites
                14 -> R.drawable.egg
                15 -> R.drawable.celery
                else -> R.drawable.gluten_free
            }
            // Color.Unspecified leaves the drawable's own colours untouched instead of applying a
            // single tint.
            Icon(
                painter = painterResource(id = drawableRes),
                contentDescription = allergen.name,
                modifier = Modifier.size(26.dp),
                tint = Color.Unspecified
            )
        }
    }
}
