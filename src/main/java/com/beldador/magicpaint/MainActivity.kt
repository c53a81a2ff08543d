/*
 * Runs the painting screen. A spinner picks one of four brush sizes and the color buttons pick a
 * stroke color; both are written into shared companion state that CanvasDraw reads while it traces
 * touches. Each color press sets paintBrush and, through currentcolor, CanvasDraw.currentBrush,
 * then starts a new Path. Clear-all empties CanvasDraw's three lists and resets the path. Save
 * draws the canvas_custom layout into a bitmap, writes it as a JPEG named by the current time,
 * shows a toast and opens Banner.
 */
package com.beldador.magicpaint

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.io.FileOutputStream
import java.util.Date

class MainActivity : AppCompatActivity() {

    private lateinit var canvas_custom :LinearLayout


    /**
     * State shared with CanvasDraw. path is the Path extended on touch. paintBrush is the Paint
     * configured in CanvasDraw.init and reused for every drawn entry. paintSize holds the spinner
     * position.
     */
    companion object{
        /**
         * CanvasDraw appends this same Path object to pathList on every move event, so those
         * entries all point to it. Assigning a new Path leaves the earlier entries on the old
         * object, which keeps their segments apart from later strokes.
         */
        var path = Path()
        var paintBrush = Paint()
        var paintSize =0

    }





    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        supportActionBar?.hide()
        val btn_red = findViewById<Button>(R.id.color_red)
        val btn_black = findViewById<Button>(R.id.color_black)
        val btn_blue = findViewById<Button>(R.id.color_blue)
        val btn_green = findViewById<Button>(R.id.color_green)
        val btn_yellow = findViewById<Button>(R.id.color_yellow)
        val btn_brown = findViewById<Button>(R.id.color_brown)
        val btn_grey = findViewById<Button>(R.id.color_grey)
        val btn_violet = findViewById<Button>(R.id.color_violet)
        val btn_pink = findViewById<Button>(R.id.color_pink)
        val btn_orange = findViewById<Button>(R.id.color_orange)
        val btn_erase = findViewById<Button>(R.id.btn_erase)
        val btn_clearAll = findViewById<Button>(R.id.btn_clear_all)
        val btn_save = findViewById<Button>(R.id.btn_save)

      val btn_brushSize = findViewById<Spinner>(R.id.btn_brush_size)


        // Four entries give positions 0 to 3. brush_selector maps 0, 1 and 2 to 12, 24 and 36, and
        // anything else, here position 3, to 72.
        val items = listOf("Brush 1", "Brush 2", "Brush 3","Brush 4")



        btn_brushSize.adapter = ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,items)


        btn_brushSize.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long)    {

                // Stored with a fresh path. CanvasDraw.brush_selector turns it into the width of
                // the strokes that follow.
                paintSize = position
                path = Path()
                println("VALOR DE P2: " + paintSize)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("Not yet implemented")
            }
        }


        btn_red.setOnClickListener{
            paintBrush.color= Color.RED
            currentcolor(paintBrush.color)
        }

        btn_black.setOnClickListener{
            paintBrush.color= Color.BLACK
            currentcolor(paintBrush.color)
        }

        btn_blue.setOnClickListener{
            paintBrush.color= Color.BLUE
            currentcolor(paintBrush.color)
        }

        btn_green.setOnClickListener{
            paintBrush.color= Color.GREEN
            currentcolor(paintBrush.color)
        }

        btn_yellow.setOnClickListener{
            paintBrush.color= Color.YELLOW
            currentcolor(paintBrush.color)
        }

        btn_erase.setOnClickListener{
            // Erase only selects white as the stroke color. Erased marks are new white entries
            // added to the lists, not removals.
            paintBrush.color= Color.WHITE
            currentcolor(paintBrush.color)
        }

        btn_brown.setOnClickListener{
            paintBrush.color= Color.rgb(117,57,30)
            currentcolor(paintBrush.color)
        }

        btn_grey.setOnClickListener{
            paintBrush.color= Color.rgb(156,156,156)
            currentcolor(paintBrush.color)
        }

        btn_violet.setOnClickListener{
            paintBrush.color= Color.rgb(128,0,128)
            currentcolor(paintBrush.color)
        }

        btn_pink.setOnClickListener{
            paintBrush.color= Color.rgb(255,0,128)
            currentcolor(paintBrush.color)
        }

        btn_orange.setOnClickListener{
            paintBrush.color= Color.rgb(255,128,0)
            currentcolor(paintBrush.color)
        }

        // The lists are cleared together, so their indices stay aligned. path.reset drops the
        // segments already in the shared Path.
        btn_clearAll.setOnClickListener{
            CanvasDraw.pathList.clear()
            CanvasDraw.colorList.clear()
            CanvasDraw.sizeList.clear()
            path.reset()


        }

        btn_save.setOnClickListener{



            // The layout's current width and height size the bitmap. Drawing the layout into a
            // Canvas backed by that bitmap captures it and its child views as they are laid out
            // now.
            canvas_custom  = findViewById<LinearLayout>(R.id.canvas_custom)
            val now: Date = Date()

            // HH is a 24-hour clock, so a morning and an evening save get different names.
            val timestamp = DateFormat.format("yyyy-MM-dd_HH:mm:ss",now).toString()
            // The file goes in the app's own external files directory, named by the timestamp with
            // a .jpg extension.
            val filePath = getExternalFilesDir(null)?.absolutePath + "/" + timestamp + ".jpg"
            println("RUTA DEL DIRETORIO EXTERNO " + filePath)

            val b = Bitmap.createBitmap(canvas_custom.width, canvas_custom.height, Bitmap.Config.ARGB_8888)
            val c = Canvas(b)
            canvas_custom.draw(c)
            val file = File(filePath)
            val  foutputStream = FileOutputStream(file)
            // Quality 100 is the highest JPEG setting. JPEG stores no alpha channel, so any
            // transparency in the ARGB_8888 bitmap is lost.
            b.compress(Bitmap.CompressFormat.JPEG,100, foutputStream)
            foutputStream.flush()
            foutputStream.close()
            Toast.makeText(this,"Image save successfully!", Toast.LENGTH_LONG).show()
            // Banner opens only after the file is written and closed.
            val intent = Intent(this,Banner::class.java)
            startActivity(intent)
        }
    }


    // Strokes drawn after this use the new color on a fresh path
    private fun currentcolor(color: Int){

        CanvasDraw.currentBrush=color
        path= Path()

    }






}
