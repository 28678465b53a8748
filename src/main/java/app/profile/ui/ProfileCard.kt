/*
 * Draws a tappable card for one child profile: a row with an icon, the child's name and a
 * school-info icon, then two caption and value pairs. Captions come from string resource ids the
 * caller passes, and values are plain strings, so the same card can show different headings. Taps
 * on the card body call onClick, while the trailing icon has its own click handler,
 * onSchoolInfoClick.
 */
package app.profile.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

/**
 * iconRes must name a drawable, and gradeRes and titleRes must name strings, because they are
 * resolved with painterResource and stringResource; containerColor only sets the Card background.
 */
@Composable
fun ProfileCard(
        iconRes: Int,
        onClick: () -> Unit,
        onSchoolInfoClick: () -> Unit,
        childName: String,
        gradeRes: Int,
        gradeName: String,
        titleRes: Int,
        schoolName: String,
        containerColor: Color,
) {
    Card(colors = CardDefaults.cardColors(containerColor = containerColor)) {
        // The clickable sits on the full-width outer Column, so the whole padded area inside the
        // card responds to onClick.
        Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
            Column(modifier = Modifier.padding(12.dp)) {
                Row(horizontalArrangement = Arrangement.SpaceBetween) {
                    // Takes 90% of the row's width, and the school-info icon that follows fills
                    // what remains.
                    Row(modifier = Modifier.fillMaxWidth(0.9f)) {
                        // The child icon has no content description; the name beside it carries
                        // the meaning for screen readers.
                        Icon(
                                painter = painterResource(iconRes),
                                contentDescription = null,
                                tint = ColorPalette.SlateGray,
                        )
                        Text(
                                text = childName,
                                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, bottom = 2.dp),
                                color = ColorPalette.SlateGray,
                                fontWeight = FontWeight.Bold,
                                style = ThemeDefaults.defaults.bodyLarge,
                        )
                    }
                    // Has its own clickable with the Button role and a content description, so it
                    // is announced and handled apart from the card's onClick.
                    Icon(
                            painter = painterResource(R.drawable.profile_fill),
                            contentDescription = stringResource(R.string.school),
                            modifier = Modifier.fillMaxWidth().clickable(role = Role.Button, onClick = onSchoolInfoClick),
                            tint = ColorPalette.SlateGray,
                    )
                }
                // First caption and value pair: the gradeRes caption is bold SlateGray, and
                // gradeName below it is regular GrayBlue; the title and school pair repeats this
                // styling.
                Text(
                        text = stringResource(gradeRes),
                        modifier = Modifier.fillMaxWidth().padding(bottom = 2.dp),
                        color = ColorPalette.SlateGray,
                        fontWeight = FontWeight.Bold,
                        style = ThemeDefaults.defaults.bodyLarge,
                )
                Text(
                        text = gradeName,
                        modifier = Modifier.fillMaxWidth().padding(bottom = 2.dp),
                        color = ColorPalette.GrayBlue,
                        style = ThemeDefaults.defaults.bodyLarge,
                )
                // An 8 dp gap separates the grade pair from the title and school pair.
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                        text = stringResource(titleRes),
                        modifier = Modifier.fillMaxWidth().padding(bottom = 2.dp),
                        color = ColorPalette.SlateGray,
                        fontWeight = FontWeight.Bold,
                        style = ThemeDefaults.defaults.bodyLarge,
                )
                Text(
                        text = schoolName,
                        modifier = Modifier.fillMaxWidth().padding(bottom = 2.dp),
                        color = ColorPalette.GrayBlue,
                        style = ThemeDefaults.defaults.bodyLarge,
                )
            }
        }
    }
}
