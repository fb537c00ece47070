// Stand-in for the AdMob SDK (no ad network here): the members that the app calls, no more.
package com.google.android.gms.ads;

public final class VideoOptions {
    public static final class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
