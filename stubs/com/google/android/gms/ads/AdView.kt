// Stand-in for the ads SDK (com.google.android.gms:play-services-ads), which no registry here
// serves. It reaches no ad network: once loaded, the banner slot shows a plain solid placeholder.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * The request is ignored, and the SDK's check that ad size and ad unit ID are set is skipped;
     * the real loadAd throws when they are missing.
     */
    fun loadAd(request: AdRequest) {
        setBackgroundColor(Color.rgb(255, 193, 7))
    }
}
