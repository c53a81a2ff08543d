/*
 * Builds the banner screen from its layout and starts one ad load as soon as the activity is
 * created.
 */
package com.beldador.magicpaint

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

// The screen that Save opens: it shows a banner ad.
class Banner : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_banner)
        // setContentView must run first, or findViewById has no adView to load into.
        findViewById<AdView>(R.id.adView).loadAd(AdRequest.Builder().build())
    }
}
