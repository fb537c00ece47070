package said.benomar.hg1

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The start, not a test (surefire's test names leave it out; the README's start command names
// it): does the host's part, launching the manifest's launcher activity with the sample codes in
// stubs/firestore, and prints the texts that the screen shows.
@RunWith(RobolectricTestRunner::class)
class Launch {

    @Test
    fun start() {
        System.setProperty("firestore.dir", "stubs/firestore")
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        printTexts(activity.window.decorView)
        println("codes loaded: ${App.codes.size}")
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
