package com.beldador.magicpaint

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

class CanvasDraw : View {

    var params: ViewGroup.LayoutParams? = null
    var brushSize: Float =12f

    /**
     * Kept in the companion, so every CanvasDraw instance shares these strokes and MainActivity
     * clears them directly. Entry i of pathList is drawn with entry i of colorList and sizeList.
     */
    companion object {
        var pathList = ArrayList<Path>()
        var colorList = ArrayList<Int>()
        var sizeList = ArrayList<Float>()
        var currentBrush = Color.BLACK
    }






    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,defStyleAttr) {
        init()
    }

    constructor(context: Context) : this(context, null)  {
        init()
    }
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        init()
    }


    /**
     * The Paint lives in MainActivity, so these settings apply to every stroke this view draws.
     */
    private fun init() {
        MainActivity.paintBrush.setAntiAlias(true)
        MainActivity.paintBrush.setDither(true)
        MainActivity.paintBrush.setColor(currentBrush)
        MainActivity.paintBrush.setStyle(Paint.Style.STROKE)
        MainActivity.paintBrush.setStrokeJoin(Paint.Join.ROUND)
        MainActivity.paintBrush.setStrokeCap(Paint.Cap.ROUND)
        MainActivity.paintBrush.strokeWidth = brushSize
        params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)


    }



    override fun onTouchEvent(event: MotionEvent) :Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            // Returning true on DOWN claims the gesture, so the later MOVE and UP events reach
            // this view.
            MotionEvent.ACTION_DOWN -> {
                postInvalidate()
                MainActivity.path.moveTo(x, y)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                MainActivity.path.lineTo(x, y)

                // The lists grow by one entry per move event, which keeps them the same length
                // for onDraw.
                pathList.add(MainActivity.path)
                colorList.add(currentBrush)
                brush_selector()
                sizeList.add(brushSize)
                postInvalidate()
            }
            MotionEvent.ACTION_UP -> invalidate()
            else -> return false
        }



        return false
    }


    // Maps the spinner position stored in MainActivity.paintSize to a stroke width
    fun brush_selector(){
        // Positions 0 to 2 give 12f, 24f and 36f. Position 3 or any other value gives 72f.
        when(MainActivity.paintSize){

            0 -> brushSize =12f
            1 -> brushSize =24f
            2 -> brushSize =36f

            else ->{
                brushSize =72f
                postInvalidate()
            }


        }
    }

    override fun onDraw(canvas: Canvas) {
        for (i in pathList.indices) {

            // The color and width are set per entry, so the Paint's color from a button press is
            // replaced here while drawing.
            MainActivity.paintBrush.setColor(colorList.get(i))
            MainActivity.paintBrush.strokeWidth= sizeList.get(i)
            canvas.drawPath(pathList.get(i), MainActivity.paintBrush)
            brush_selector()
            invalidate()
        }
    }







}
