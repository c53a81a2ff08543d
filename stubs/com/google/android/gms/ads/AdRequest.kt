// Stand-in for the ads SDK (com.google.android.gms:play-services-ads), which no registry here
// serves. A request carries nothing.
package com.google.android.gms.ads

class AdRequest {
    class Builder {
        /**
         * Unlike the SDK's builder, this one has no setters, only build.
         */
        fun build() = AdRequest()
    }
}
