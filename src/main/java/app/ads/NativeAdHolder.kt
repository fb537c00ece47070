package app.ads

import com.google.android.gms.ads.formats.UnifiedNativeAd

// The native ad on show, released when another replaces it or the list closes.
object NativeAdHolder {
    var currentNativeAd: UnifiedNativeAd? = null
}
