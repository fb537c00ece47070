// Stand-in for the AdMob SDK (no ad network here): the members that the app calls, no more.
package com.google.android.gms.ads;

public interface MediaContent {
}
