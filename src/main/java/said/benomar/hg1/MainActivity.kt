/*
 * Shows one chosen list of lessons, opens a lesson's detail screen when a row is tapped, and runs
 * two kinds of ads around that flow. onCreate reads the "br" extra into branch, fills lessons from
 * fixed slices of App.lessonSources, and hands the list to a LessonAdapter with this activity as
 * the click listener. onClick uses the tapped view's tag as an index into lessons and starts
 * LessonDetail with that lesson. It may then show an interstitial, gated by the shared
 * App.lastAdTime. A native ad is loaded into ad_frame, and its object is kept in NativeAdHolder so
 * that the next ad or onDestroy can release it.
 */
package said.benomar.hg1

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

import app.ads.NativeAdHolder
import app.documents.Lesson
import app.documents.LessonAdapter

class MainActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Rows tell their position through view.tag. A null view or an untagged view is ignored.
     * Otherwise the detail screen is always started, and an ad is shown afterwards only if the
     * interval check passes.
     */
    override fun onClick(view: View?){
        if (view != null && view.tag != null){
            // The tag must be an Int. Any other type throws ClassCastException, and an index
            // outside lessons throws IndexOutOfBoundsException.
            val noteIndex = view.tag as Int
            val lesson = lessons[noteIndex]

            val intent = Intent(this, LessonDetail::class.java)
            val now = System.currentTimeMillis()
            // an interstitial may only be shown once the interval since the last one has passed
            val canShowAd = now > (App.lastAdTime + adIntervalMillis)
            intent.putExtra("lesson",lesson)
            intent.putExtra("noteIndex", noteIndex)
            // The branch goes back into the intent under the same "br" key that onCreate reads.
            intent.putExtra("br", branch)
            startActivity(intent)
            // Example: with the last ad at 1,000,000 ms, a tap at 1,030,000 fails the check
            // (1,030,000 is not greater than 1,050,000), while a tap at 1,060,000 passes. A
            // passing check still shows nothing if the interstitial has not finished loading.
            if (canShowAd){
                if(interstitialAd.isLoaded){
                    // The timestamp is stored only when an ad is actually shown, so a tap that is
                    // skipped for lack of a loaded ad does not restart the interval.
                    App.lastAdTime = System.currentTimeMillis().toDouble()
                    interstitialAd.show()
                }
            }
        }
    }

    /**
     * Set only by loadInterstitialAd. onCreate calls that method before any row can be tapped, so
     * onClick and onRestart always find the property initialized.
     */
    lateinit var interstitialAd : InterstitialAd
    lateinit var adapter: LessonAdapter
    /**
     * Chooses the lesson set: 1 to 6 each select a list, and any other value, including the
     * default 0, leaves the list empty.
     */
    var branch = 0
    lateinit var lessons: MutableList<Lesson>
    /**
     * 50000 ms is 50 seconds. It is compared against App.lastAdTime, which is shared with every
     * instance of this activity.
     */
    val adIntervalMillis = 50000    // minimum time between two interstitial ads, in milliseconds


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The completion callback is empty, so the ad loads below go ahead without waiting for
        // initialization.
        MobileAds.initialize(this) {}

        val adContainer = findViewById<FrameLayout>(R.id.ad_frame)
        // The frame stays hidden unless a native ad actually arrives. Because the listener handles
        // no failure, a failed load leaves it GONE.
        adContainer.visibility = View.GONE

        // The ad unit id comes from the nativeAds string resource. The lambda runs each time an ad
        // loads.
        val adLoader: AdLoader = AdLoader.
                Builder(this, getString(R.string.nativeAds))
                .forUnifiedNativeAd { unifiedNativeAd ->
                    // the ad may arrive after the activity has been destroyed
                    if (isDestroyed) {
                        unifiedNativeAd.destroy()
                        return@forUnifiedNativeAd
                    }
                    // Inflating with a null parent means the layout's root params are ignored,
                    // since the view is later added to the frame by hand.
                    val adView = layoutInflater.inflate(R.layout.nativead_small, null) as UnifiedNativeAdView
                    populateNativeAd(this, unifiedNativeAd, adView)
                    val frame = findViewById<FrameLayout>(R.id.ad_frame)
                    frame.visibility = View.VISIBLE
                    // Clearing the frame first ensures that only one ad view is ever shown, even
                    // if the callback runs more than once.
                    frame.removeAllViews()
                    frame.addView(adView)
                }
                .withNativeAdOptions(NativeAdOptions.Builder()
                        .setVideoOptions(VideoOptions.Builder().build())
                        .build())
                .withAdListener(object : AdListener() {
                })
                .build()

        // The native ad is requested before branch and lessons are set up. Both loads run
        // asynchronously, so they do not delay the list.
        adLoader.loadAd(AdRequest.Builder().build())

         loadInterstitialAd()
        branch = intent.getIntExtra("br",0)

        lessons = ArrayList<Lesson>()

        // The lesson list is filled only when the running package name equals this exact string.
        // In every other case lessons stays empty and the recycler shows no rows.
        if (packageName == "com.example.hg1"){

        // Each branch sets the header text and takes its own consecutive run of App.lessonSources:
        // 1 uses 0–9, 2 uses 10–18, 3 uses 19–26, 4 uses 27–33, 5 uses 34–35 and 6 uses 36–43.
        // App.lessonSources must therefore hold at least 44 entries.
        when(branch){
            1 -> {
                findViewById<TextView>(R.id.textView).text = "دروس التاريخ : 1 باك"
                lessons.add(Lesson("تقديم عام: التحولات الكبرى للعالم الرأسمالي وانعكاساتها خلال القرن 19م ومطلع القرن 20م - دروس التاريخ : 1 باك", App.lessonSources[0]))
                lessons.add(Lesson("التحولات الاقتصادية والمالية والاجتماعية والفكرية في العالم في القرن 19م - دروس التاريخ : 1 باك", App.lessonSources[1]))
                lessons.add(Lesson("التنافس الإمبريالي واندلاع الحرب العالمية الأولى - دروس التاريخ : 1 باك", App.lessonSources[2]))
                lessons.add(Lesson("اليقظة الفكرية بالمشرق العربي - دروس التاريخ : 1 باك", App.lessonSources[3]))
                lessons.add(Lesson("الضغوط الاستعمارية على المغرب ومحاولات الإصلاح - دروس التاريخ : 1 باك", App.lessonSources[4]))
                lessons.add(Lesson("أوربا من نهاية الحرب العالمية الأولى إلى أزمة 1929م - دروس التاريخ : 1 باك", App.lessonSources[5]))
                lessons.add(Lesson("الحرب العالمية الثانية (الأسباب والنتائج) - دروس التاريخ : 1 باك", App.lessonSources[6]))
                lessons.add(Lesson("نظام الحماية بالمغرب والاستغلال الاستعماري - دروس التاريخ : 1 باك", App.lessonSources[7]))
                lessons.add(Lesson("نضال المغرب من أجل تحقيق الاستقلال واستكمال الوحدة الترابية - دروس التاريخ : 1 باك", App.lessonSources[8]))
                lessons.add(Lesson("العولمة والتحديات الراهنة - دروس التاريخ : 1 باك", App.lessonSources[9]))
            }
            2 -> {
                findViewById<TextView>(R.id.textView).text = "دروس الجغرافيا : 1 باك"
                lessons.add(Lesson("تقديم عام: مفهوم التنمية، تعدد المقاربات، التقسيمات الكبرى للعالم (خريطة التنمية) - دروس الجغرافيا : 1 باك", App.lessonSources[10]))
                lessons.add(Lesson("المجال المغربي: الموارد الطبيعية والبشرية - دروس الجغرافيا : 1 باك", App.lessonSources[11]))
                lessons.add(Lesson("الاختيارات الكبرى لسياسة إعداد التراب الوطني - دروس الجغرافيا : 1 باك", App.lessonSources[12]))
                lessons.add(Lesson("التهيئة الحضرية والريفية: أزمة المدينة والريف وأشكال التدخل - دروس الجغرافيا : 1 باك", App.lessonSources[13]))
                lessons.add(Lesson("العالم العربي: مشكل الماء وظاهرة التصحر - دروس الجغرافيا : 1 باك", App.lessonSources[14]))
                lessons.add(Lesson("الولايات المتحدة الأمريكية قوة اقتصادية عظمى - دروس الجغرافيا : 1 باك", App.lessonSources[15]))
                lessons.add(Lesson("الاتحاد الأوربي نحو اندماج شامل - دروس الجغرافيا : 1 باك", App.lessonSources[16]))
                lessons.add(Lesson("الصين قوة اقتصادية صاعدة - دروس الجغرافيا : 1 باك", App.lessonSources[17]))
                lessons.add(Lesson("ملف حول الشراكة بين المغرب والاتحاد الأوروبي - دروس الجغرافيا : 1 باك", App.lessonSources[18]))
            }
            3 -> {
                findViewById<TextView>(R.id.textView).text = "ملخصات مركزة للتاريخ : 1 باك"
                lessons.add(Lesson("التحولات الاقتصادية والمالية والاجتماعية والفكرية في العالم في القرن 19م - ملخصات مركزة للتاريخ : 1 باك", App.lessonSources[19]))
                lessons.add(Lesson("التنافس الإمبريالي واندلاع الحرب العالمية الأولى - ملخصات مركزة للتاريخ : 1 باك", App.lessonSources[20]))
                lessons.add(Lesson("اليقظة الفكرية بالمشرق العربي - ملخصات مركزة للتاريخ : 1 باك", App.lessonSources[21]))
                lessons.add(Lesson("الضغوط الاستعمارية على المغرب ومحاولات الإصلاح - ملخصات مركزة للتاريخ : 1 باك", App.lessonSources[22]))
                lessons.add(Lesson("أوربا من نهاية الحرب العالمية الأولى إلى أزمة 1929م - ملخصات مركزة للتاريخ : 1 باك", App.lessonSources[23]))
                lessons.add(Lesson("الحرب العالمية الثانية (الأسباب والنتائج) - ملخصات مركزة للتاريخ : 1 باك", App.lessonSources[24]))
                lessons.add(Lesson("نظام الحماية بالمغرب والاستغلال الاستعماري - ملخصات مركزة للتاريخ : 1 باك", App.lessonSources[25]))
                lessons.add(Lesson("نضال المغرب من أجل تحقيق الاستقلال واستكمال الوحدة الترابية - ملخصات مركزة للتاريخ : 1 باك", App.lessonSources[26]))
              }
            4 -> {
                findViewById<TextView>(R.id.textView).text = "ملخصات مركزة للجغرافيا : 1 باك"
                lessons.add(Lesson("المجال المغربي: الموارد الطبيعية والبشرية - ملخصات مركزة للجغرافيا : 1 باك", App.lessonSources[27]))
                lessons.add(Lesson("الاختيارات الكبرى لسياسة إعداد التراب الوطني - ملخصات مركزة للجغرافيا : 1 باك", App.lessonSources[28]))
                lessons.add(Lesson("التهيئة الحضرية والريفية: أزمة المدينة والريف وأشكال التدخل - ملخصات مركزة للجغرافيا : 1 باك", App.lessonSources[29]))
                lessons.add(Lesson("العالم العربي: مشكل الماء وظاهرة التصحر - ملخصات مركزة للجغرافيا : 1 باك", App.lessonSources[30]))
                lessons.add(Lesson("الولايات المتحدة الأمريكية قوة اقتصادية عظمى - ملخصات مركزة للجغرافيا : 1 باك", App.lessonSources[31]))
                lessons.add(Lesson("الاتحاد الأوربي نحو اندماج شامل - ملخصات مركزة للجغرافيا : 1 باك", App.lessonSources[32]))
                lessons.add(Lesson("الصين قوة اقتصادية صاعدة - ملخصات مركزة للجغرافيا : 1 باك", App.lessonSources[33]))
            }
            5 -> {
                findViewById<TextView>(R.id.textView).text = "جوانب منهجية ووضعيات اختبارية للاجتماعيات"
                lessons.add(Lesson("جوانب منهجية للاجتماعيات - السنة أولى باكالوريا", App.lessonSources[34]))
                lessons.add(Lesson("الوضعيات الاختبارية - السنة أولى باكالوريا", App.lessonSources[35]))
            }
            6 -> {
                findViewById<TextView>(R.id.textView).text = "الامتحانات الجهوية"
                lessons.add(Lesson("الرباط سلا قنيطرة 2018 - الامتحانات الجهوية", App.lessonSources[36]))
                lessons.add(Lesson("الداخلة واد الذهب 2018 - الامتحانات الجهوية", App.lessonSources[37]))
                lessons.add(Lesson("كلميم واد نون 2018 - الامتحانات الجهوية", App.lessonSources[38]))
                lessons.add(Lesson("طنجة تطوان الحسيمة 2018 - الامتحانات الجهوية", App.lessonSources[39]))
                lessons.add(Lesson("درعة تافيلالت 2018 - الامتحانات الجهوية", App.lessonSources[40]))
                lessons.add(Lesson("الدار البيضاء سطات 2018 - الامتحانات الجهوية", App.lessonSources[41]))
                lessons.add(Lesson("فاس مكناس (المترشحون في وضعية إعاقة) 2018 - الامتحانات الجهوية", App.lessonSources[42]))
                lessons.add(Lesson("بني ملال خريبكة 2018 - الامتحانات الجهوية", App.lessonSources[43]))
                }
        }
         }

        // The adapter gets the same mutable list and this activity as its listener. That is how
        // taps reach onClick with an index into lessons.
        adapter = LessonAdapter(lessons,this)
        findViewById<RecyclerView>(R.id.recycler).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter

        // The back2 text view acts as a back button by delegating to the normal back handling.
        findViewById<TextView>(R.id.back2).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
    }

    companion object{
        /**
         * Fills the standard native ad layout from one loaded ad and binds the ad to it.
         * NativeAdHolder.currentNativeAd always ends up pointing at the ad passed here.
         */
        fun populateNativeAd(activity : MainActivity, nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
            // release the previously shown native ad before keeping the new one
            NativeAdHolder.currentNativeAd?.destroy()
            NativeAdHolder.currentNativeAd = nativeAd

            // Each asset view is registered with the ad view before it is filled. This lets
            // setNativeAd, at the end, tie clicks and impressions to the right views.
            adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

            (adView.headlineView as TextView).text = nativeAd.headline
            adView.mediaView.setMediaContent(nativeAd.mediaContent)

            // Missing text assets are made INVISIBLE, so they keep their space and the layout does
            // not shift. Only the icon uses GONE and collapses.
            if (nativeAd.body == null) {
                adView.bodyView.visibility = View.INVISIBLE
            } else {
                adView.bodyView.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                adView.callToActionView.visibility = View.INVISIBLE
            } else {
                adView.callToActionView.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd.callToAction
            }

            if (nativeAd.icon == null) {
                adView.iconView.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
                adView.iconView.visibility = View.VISIBLE
            }

            if (nativeAd.price == null) {
                adView.priceView.visibility = View.INVISIBLE
            } else {
                adView.priceView.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }

            if (nativeAd.store == null) {
                adView.storeView.visibility = View.INVISIBLE
            } else {
                adView.storeView.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }

            // starRating is a nullable Double. It is converted to Float for the RatingBar only
            // after the null check.
            if (nativeAd.starRating == null) {
                adView.starRatingView.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
                adView.starRatingView.visibility = View.VISIBLE
            }

            if (nativeAd.advertiser == null) {
                adView.advertiserView.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView.visibility = View.VISIBLE
            }

            // Binding happens last, after every asset view is registered and filled.
            adView.setNativeAd(nativeAd)

            val vc = nativeAd.videoController
            // Video callbacks are attached only when the ad carries video. The callback object
            // overrides nothing.
            if (vc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
                })
            }
        }
    }


    /**
     * Releases the native ad held in NativeAdHolder before the activity goes away. A native ad
     * that arrives after this point is destroyed in the load callback instead of being shown.
     */
    override fun onDestroy() {
        NativeAdHolder.currentNativeAd?.destroy()

        super.onDestroy()
    }

    override fun onRestart() {
        // A new interstitial is requested only if the current one is not ready. A loaded ad is
        // kept for the next tap.
        if(!interstitialAd.isLoaded) loadInterstitialAd()
        super.onRestart()
    }

    /**
     * Each call creates a fresh InterstitialAd, so any earlier instance is replaced rather than
     * reused. The unit id comes from the interAds string resource.
     */
    fun loadInterstitialAd(){
        interstitialAd = InterstitialAd(this)
        interstitialAd.adUnitId = getString(R.string.interAds)
        interstitialAd.loadAd(AdRequest.Builder().build())
    }
}
