// Stand-in for the ads SDK (com.google.android.gms:play-services-ads), which no registry here
// serves. It reaches no ad network.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    /**
     * Empty body: the SDK's initialize sets up its ad engine, but here nothing starts.
     */
    @JvmStatic
    fun initialize(context: Context) {
    }
}
