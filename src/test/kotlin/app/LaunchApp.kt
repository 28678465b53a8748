package app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app the way a launcher does (its MAIN/LAUNCHER intent), against the stand-in backend,
 * then performs the steps given in -Dsteps (comma separated: `Label` taps the node with that text
 * or content description, `Label=value` types value into the field whose label or placeholder is
 * Label). After the launch and each step it prints every window's texts and saves
 * target/app-N.png. Surefire's default
 * includes don't match it, so it only runs when asked for:
 *     mvn -B test -Dtest=LaunchApp -Dsteps="Email=parent@example.com,Password=Password1!,Sign in"
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
class LaunchApp : AppTest() {
    @get:Rule override val compose = createEmptyComposeRule()

    @Test fun run() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            show(scenario, 0, "after launch")
            val steps = System.getProperty("steps", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
            steps.forEachIndexed { i, step ->
                val label = step.substringBefore('=')
                if ('=' in step) {
                    compose.onAllNodes(hasSetTextAction() and hasText(label, substring = true)).onFirst()
                        .performTextInput(step.substringAfter('='))
                } else {
                    compose.onAllNodes(hasText(label) or hasContentDescription(label)).onFirst().performClick()
                }
                settle()
                show(scenario, i + 1, "after '$step'")
            }
        }
    }

    private fun show(scenario: ActivityScenario<Activity>, n: Int, what: String) {
        settle()
        println("===== screen $n: $what =====")
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().indices.forEach { i ->
            println(compose.onAllNodes(isRoot())[i].printToString(maxDepth = Int.MAX_VALUE))
        }
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File(System.getProperty("screens.dir", "target"), "app-$n.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${file.absolutePath}")
        }
    }
}
