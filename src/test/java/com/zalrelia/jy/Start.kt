/*
 * Runs the app for inspection without a device. main finds the launcher activity in the manifest,
 * checks that both classes load, runs AppLauncher through JUnitCore so Robolectric can host it,
 * and exits with 0 or 1 by the result. AppLauncher starts the package's launch intent, waits for
 * Compose to go idle, prints the semantics tree and draws the decor view into a PNG.
 */
package com.zalrelia.jy

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlin.system.exitProcess
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * "Start" the app without a device: Robolectric creates SkitApplication (onCreate) and starts the
 * manifest's launcher activity; this prints the screen's texts and writes a PNG under
 * target/screenshots. Not a test (surefire skips the name).
 *   mvn -q test-compile exec:exec@start
 */
fun main() {
    val manifest = File("src/main/AndroidManifest.xml").readText()
    // Matches an activity named with a leading dot whose tag is followed directly by an
    // intent-filter starting with the MAIN action, and captures the name after the dot:
    // android:name=".MainActivity" gives MainActivity.
    val launcher = Regex("""android:name="\.([\w.]+)"[^>]*>\s*<intent-filter>\s*<action android:name="android.intent.action.MAIN"""")
        .find(manifest)?.groupValues?.get(1)
    for (name in listOf("SkitApplication", launcher)) {
        try {
            // Loads the class by name; a failure ends the process with status 1 before any
            // Robolectric setup.
            Class.forName("com.zalrelia.jy.$name")
        } catch (e: ClassNotFoundException) {
            System.err.println("The app can't start yet: class com.zalrelia.jy.$name is missing from the build.")
            exitProcess(1)
        }
    }
    // Running the class through JUnitCore lets RobolectricTestRunner supply the Android
    // environment; each failure's trace goes to stderr.
    val result = JUnitCore().run(AppLauncher::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun run() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // NEW_TASK is needed because the intent is started from the application context rather
        // than from an activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<android.app.Activity>(launch).use { scenario ->
            compose.waitForIdle()
            println("=== start: ${launch.component?.className} ===")
            // Int.MAX_VALUE as the depth prints the whole tree.
            println(compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE))
            val dir = File(System.getProperty("screenshots.dir", "target/screenshots")).apply { mkdirs() }
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                // Draws the decor view at its laid-out size; the NATIVE graphics mode on the class
                // makes the drawing produce real pixels.
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                val file = File(dir, "start.png")
                // The quality of 100 is ignored for PNG, which is lossless.
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("screenshot: ${file.absolutePath}")
            }
        }
    }
}
