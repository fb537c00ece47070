/*
 * Shows a loaded native ad by inflating the small ad layout, filling it through
 * MainActivity.populateNativeAd and placing it alone in the ad_frame container, which is then made
 * visible.
 */
package app.documents

import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import said.benomar.hg1.MainActivity
import said.benomar.hg1.R

class NativeAdListener(private val activity: MainActivity) : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
        // Show the ad.
        val adView = activity.layoutInflater
                .inflate(R.layout.nativead_small, null) as UnifiedNativeAdView
        MainActivity.populateNativeAd(activity, unifiedNativeAd, adView)
        // Clearing first means each new ad replaces the previous one instead of stacking in the
        // frame.
        activity.findViewById<FrameLayout>(R.id.ad_frame).removeAllViews()
        activity.findViewById<FrameLayout>(R.id.ad_frame).addView(adView)
        activity.findViewById<FrameLayout>(R.id.ad_frame).visibility = View.VISIBLE
    }
}
