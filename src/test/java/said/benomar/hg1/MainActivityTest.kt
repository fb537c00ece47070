/*
 * Runs MainActivity under Robolectric over 44 made-up codes. InterstitialAd.loadsFill and
 * AdLoader.nextNativeAd set what the ad loads return, and the tests cover the lesson list, opening
 * a lesson, the interstitial interval and the native ad.
 */
package said.benomar.hg1

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.formats.UnifiedNativeAd

import app.ads.NativeAdHolder
import app.documents.Lesson

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * A zero lastAdTime makes the interval count as passed, and interstitial loads stay empty
     * unless a test asks for a fill.
     */
    @Before
    fun loadCodes() {
        App.codes = Array(44) { "https://example.org/$it" }
        App.lastAdTime = 0.0
        InterstitialAd.loadsFill = false
    }

    /**
     * Returns the controller, so a test can later destroy the activity.
     */
    private fun list(br: Int) = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("br", br)).setup()

    private fun clickRow(activity: MainActivity, row: Int) {
        // getChildAt counts laid-out rows, which match adapter positions only while the list is
        // unscrolled.
        activity.findViewById<RecyclerView>(R.id.recycler).getChildAt(row).performClick()
    }

    @Test
    fun listShowsTheBranchLessons() {
        val activity = list(4).get()
        assertEquals("ملخصات مركزة للجغرافيا : 1 باك", activity.findViewById<TextView>(R.id.textView).text)
        // Branch 4 covers codes 27 through 33 inclusive: seven lessons, which matches the item
        // count below.
        assertEquals(App.codes.slice(27..33), activity.lessons.map { it.source })
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        assertEquals(7, recycler.adapter!!.itemCount)
        assertEquals(activity.lessons[0].title, (recycler.getChildAt(0) as TextView).text)

        activity.findViewById<View>(R.id.back2).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(0, list(0).get().findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
    }

    @Test
    fun rowOpensItsLesson() {
        val activity = list(1).get()
        clickRow(activity, 2)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(LessonDetail::class.java.name, intent.component!!.className)
        // Row 2 of branch 1 sends noteIndex 2 and br 1 along with the serialized Lesson.
        assertEquals(2, intent.getIntExtra("noteIndex", -1))
        assertEquals(1, intent.getIntExtra("br", 0))
        assertEquals(activity.lessons[2].title, (intent.getSerializableExtra("lesson") as Lesson).title)

        val detail = Robolectric.buildActivity(LessonDetail::class.java, intent).setup().get()
        assertEquals(activity.lessons[2].title, detail.findViewById<TextView>(R.id.textView).text)
        // Branch 1 row 2 loads App.codes[2], so branch 1 starts at code 0.
        assertEquals(App.codes[2], shadowOf(detail.findViewById<WebView>(R.id.web)).lastLoadedUrl)
        detail.findViewById<View>(R.id.back2).performClick()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun interstitialShowsOncePerInterval() {
        InterstitialAd.loadsFill = true
        val activity = list(1).get()
        clickRow(activity, 0)
        assertTrue(App.lastAdTime > 0)
        // The first click shows the ad and stamps lastAdTime; show() uses the loaded ad up, so
        // none is left loaded.
        assertFalse(activity.interstitialAd.isLoaded)

        activity.loadInterstitialAd()
        clickRow(activity, 0)
        // Clicking again at once, inside the interval, leaves the reloaded ad unshown.
        assertTrue(activity.interstitialAd.isLoaded)

        App.lastAdTime = 0.0
        InterstitialAd.loadsFill = false
        activity.loadInterstitialAd()
        clickRow(activity, 0)
        // With the time reset but nothing loaded, no ad shows and lastAdTime stays 0.
        assertEquals(0.0, App.lastAdTime, 0.0)
    }

    @Test
    fun nativeAdFillsTheFrame() {
        var destroyed = false
        val ad = object : UnifiedNativeAd() {
            override fun getHeadline() = "Ad headline"
            override fun destroy() { destroyed = true }
        }
        AdLoader.nextNativeAd = ad
        val controller = list(1)
        // AdLoader posts the ad to the main looper, so idling delivers it to the activity.
        shadowOf(Looper.getMainLooper()).idle()
        val frame = controller.get().findViewById<FrameLayout>(R.id.ad_frame)
        assertEquals(View.VISIBLE, frame.visibility)
        assertEquals(1, frame.childCount)
        assertEquals("Ad headline", frame.findViewById<TextView>(R.id.ad_headline).text)
        // With no body or icon, the body view is hidden but keeps its space, while the icon view
        // leaves the layout.
        assertEquals(View.INVISIBLE, frame.findViewById<View>(R.id.ad_body).visibility)
        assertEquals(View.GONE, frame.findViewById<View>(R.id.ad_app_icon).visibility)
        assertSame(ad, NativeAdHolder.currentNativeAd)
        controller.destroy()
        // Destroying the activity destroys the ad it holds.
        assertTrue(destroyed)

        // The first load cleared nextNativeAd, so a second list gets no ad and hides its frame.
        assertEquals(View.GONE, list(1).get().findViewById<FrameLayout>(R.id.ad_frame).visibility)
    }
}
