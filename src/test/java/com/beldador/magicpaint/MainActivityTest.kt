/*
 * Robolectric tests that drive MainActivity through its real views and check the shared drawing
 * state it leaves. Each test resets that state, builds the activity and takes its CanvasDraw view.
 * Touch and click helpers feed it events, and assertions read CanvasDraw's static lists, drawn
 * pixels, the saved JPEG and the Banner that Save starts.
 */
package com.beldador.magicpaint

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.os.Looper
import android.view.MotionEvent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import javax.imageio.ImageIO

/**
 * Native graphics mode makes Canvas drawing produce real pixels, which the brush size and save
 * tests read back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {

    private lateinit var activity: MainActivity
    private lateinit var canvas: CanvasDraw

    @Before
    fun start() {
        // These values live on the classes, not on an activity, so strokes and settings from one
        // test would leak into the next unless reset before building.
        CanvasDraw.pathList.clear()
        CanvasDraw.colorList.clear()
        CanvasDraw.sizeList.clear()
        CanvasDraw.currentBrush = Color.BLACK
        MainActivity.path = Path()
        MainActivity.paintSize = 0
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The drawing view is the first child of canvas_custom; the cast fails if that layout puts
        // anything else first.
        canvas = activity.findViewById<LinearLayout>(R.id.canvas_custom).getChildAt(0) as CanvasDraw
    }

    /**
     * Down and event times are both 0 and meta state is 0; the result tells whether the view
     * consumed the event.
     */
    private fun touch(action: Int, x: Float, y: Float) =
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    /**
     * Draws one horizontal stroke from x 40 to x 200 at height y.
     */
    private fun stroke(y: Float) {
        touch(MotionEvent.ACTION_DOWN, 40f, y)
        touch(MotionEvent.ACTION_MOVE, 200f, y)
        touch(MotionEvent.ACTION_UP, 200f, y)
    }

    private fun click(id: Int) = activity.findViewById<Button>(id).performClick()

    @Test
    fun startsThroughTheApplicationWithTheActionBarHidden() {
        assertTrue(RuntimeEnvironment.getApplication() is magicpaintapp)
        assertFalse(activity.supportActionBar!!.isShowing)
        assertTrue(canvas.isShown)
    }

    @Test
    fun touchMovesAddStrokesAndOtherActionsAreNotClaimed() {
        assertTrue(touch(MotionEvent.ACTION_DOWN, 10f, 10f))
        touch(MotionEvent.ACTION_MOVE, 20f, 20f)
        touch(MotionEvent.ACTION_MOVE, 30f, 30f)
        touch(MotionEvent.ACTION_UP, 30f, 30f)
        // Each MOVE adds one entry, so two moves give two entries, both the same MainActivity.path
        // object, and two matching colour entries.
        assertEquals(listOf(MainActivity.path, MainActivity.path), CanvasDraw.pathList)
        assertEquals(listOf(Color.BLACK, Color.BLACK), CanvasDraw.colorList)
        assertFalse(touch(MotionEvent.ACTION_CANCEL, 30f, 30f))
    }

    @Test
    fun aColourTakesNewStrokesAndLeavesDrawnOnes() {
        stroke(50f)
        click(R.id.color_red)
        stroke(80f)
        assertEquals(listOf(Color.BLACK, Color.RED), CanvasDraw.colorList)
        // Picking a colour starts a new Path object, so the first stroke keeps black.
        assertNotSame(CanvasDraw.pathList[0], CanvasDraw.pathList[1])
    }

    @Test
    fun eraseMakesNewStrokesWhite() {
        click(R.id.btn_erase)
        stroke(50f)
        assertEquals(listOf(Color.WHITE), CanvasDraw.colorList)
    }

    @Test
    fun brushSizeGivesTheWidthWhenTheCanvasDraws() {
        val spinner = activity.findViewById<Spinner>(R.id.btn_brush_size)
        stroke(50f)
        for ((position, width) in listOf(1 to 24f, 3 to 72f)) {
            spinner.setSelection(position)
            // Idling the main looper lets the spinner's selection callback run before paintSize is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(position, MainActivity.paintSize)
            // brushSize is only updated when the canvas draws, hence a throwaway 100 by 100 draw.
            canvas.draw(Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))
            assertEquals(width, canvas.brushSize)
        }
        stroke(200f)
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        canvas.draw(Canvas(bitmap))
        // Each stroke keeps the width it was made with: the thin first stroke at y 50 leaves y 70
        // empty, while the 72-wide one at y 200 reaches y 220.
        assertEquals(0, Color.alpha(bitmap.getPixel(120, 70)))
        assertEquals(255, Color.alpha(bitmap.getPixel(120, 220)))
    }

    @Test
    fun clearAllEmptiesTheStrokes() {
        // Clearing an already empty canvas first checks that clear all copes with empty lists.
        click(R.id.btn_clear_all)
        stroke(50f)
        click(R.id.btn_clear_all)
        assertTrue(CanvasDraw.pathList.isEmpty() && CanvasDraw.colorList.isEmpty() && CanvasDraw.sizeList.isEmpty())
        assertTrue(MainActivity.path.isEmpty)
    }

    @Test
    fun saveWritesTheDrawingAsJpegAndOpensBanner() {
        click(R.id.color_red)
        stroke(50f)
        click(R.id.btn_save)
        // single fails if Save wrote no JPEG or more than one.
        val file = activity.getExternalFilesDir(null)!!.listFiles()!!.single { it.name.endsWith(".jpg") }
        val image = ImageIO.read(file)
        // Away from the stroke the JPEG is white, and the mask drops the alpha byte.
        assertEquals(0xFFFFFF, image.getRGB(120, 150) and 0xFFFFFF)
        val red = image.getRGB(120, 50)
        // JPEG compression shifts colours, so red is checked with thresholds, not exact values.
        assertTrue(red shr 16 and 0xFF > 200 && red shr 8 and 0xFF < 60 && red and 0xFF < 60)
        assertEquals("Image save successfully!", ShadowToast.getTextOfLatestToast())
        assertEquals(Banner::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun bannerFromSaveShowsItsAdLoaded() {
        click(R.id.btn_save)
        val banner = Robolectric.buildActivity(Banner::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // This passes because the stub AdView sets a background colour in loadAd.
        assertNotNull(banner.findViewById<AdView>(R.id.adView).background)
    }
}
