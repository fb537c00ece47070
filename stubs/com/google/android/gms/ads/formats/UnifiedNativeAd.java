// Stand-in for the AdMob SDK (no ad network here): the members that the app calls, no more.
// An ad with no assets: a test that hands one to AdLoader overrides the getters it fills.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public interface Image {
        Drawable getDrawable();
    }

    private final VideoController videoController = new VideoController();

    public String getHeadline() { return null; }
    public String getBody() { return null; }
    public String getCallToAction() { return null; }
    public Image getIcon() { return null; }
    public String getPrice() { return null; }
    public String getStore() { return null; }
    public Double getStarRating() { return null; }
    public String getAdvertiser() { return null; }
    public MediaContent getMediaContent() { return null; }

    public VideoController getVideoController() {
        return videoController;
    }

    public void destroy() {
    }
}
