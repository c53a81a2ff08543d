/*
 * Renders whole screens to PNG files by drawing each activity's decor view into a bitmap of the
 * same size. The start test chains MainActivity, its Save button and the activity that Save
 * launched.
 */
package com.beldador.magicpaint

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Button
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

// Starts the app in Robolectric, its host here, as the launcher would (magicpaintapp first), writes
// what MainActivity shows to target/screen.png, presses Save and writes the Banner screen to
// target/banner.png. Not part of the default test run: mvn -B test -Dtest=StartApp
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    /**
     * Call this only on a set-up activity: a decor view that has not been laid out has zero size,
     * and createBitmap throws on that.
     */
    private fun picture(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        FileOutputStream("target/$name").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun start() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        picture(main, "screen.png")
        main.findViewById<Button>(R.id.btn_save).performClick()
        // Builds the activity from the intent that the Save click recorded.
        picture(Robolectric.buildActivity(Banner::class.java, shadowOf(main).nextStartedActivity).setup().get(), "banner.png")
    }
}
