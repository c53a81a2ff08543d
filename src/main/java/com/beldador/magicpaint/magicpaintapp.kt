/*
 * Starts the Google Mobile Ads SDK once, when the app process is created.
 */
package com.beldador.magicpaint

import android.app.Application
import com.google.android.gms.ads.MobileAds

class magicpaintapp : Application() {
    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this)
    }
}
