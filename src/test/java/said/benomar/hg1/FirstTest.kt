/*
 * Runs First under Robolectric with collection reads served from a per-test temporary folder,
 * checking the menu wiring, the loading and storing of codes, the failure toast, branch opening
 * before and after codes arrive, and the other menu actions.
 */
package said.benomar.hg1

import android.content.Intent
import android.os.Looper
import android.view.View

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import java.io.File

@RunWith(RobolectricTestRunner::class)
class FirstTest {

    /**
     * Fresh for each test, so one test's codes.json never reaches the next.
     */
    @get:Rule val folder = TemporaryFolder()

    @Before
    fun useFolder() {
        // Reads look for <firestore.dir>/codes.json; the folder starts empty, so loads fail until
        // writeCodes runs.
        System.setProperty("firestore.dir", folder.root.path)
        // App.codes is companion state that can outlive a test, so each test starts from none.
        App.codes = arrayOf()
    }

    /**
     * Six fields, seven codes: the startup test expects "a;b" to give "a" and "b", then one code
     * per remaining field, in order.
     */
    private fun writeCodes() = File(folder.root, "codes.json").writeText(
            """{"doc": {"codeA": "a;b", "codeB": "c", "codeC": "d", "codeD": "e", "codeE": "f", "codeF": "g"}}""")

    private fun start(intent: Intent? = null) = Robolectric.buildActivity(First::class.java, intent).setup().get()

    private fun click(first: First, id: Int) {
        first.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startShowsTheMenuAndLoadsTheCodes() {
        writeCodes()
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The manifest's launcher intent must name First, and the test then starts First from that
        // same intent.
        assertEquals(First::class.java.name, launcher.component!!.className)
        val first = start(launcher)
        for (id in intArrayOf(R.id.rate, R.id.branch1, R.id.branch2, R.id.branch3, R.id.branch4, R.id.branch5,
                R.id.branch6, R.id.share, R.id.more, R.id.levels, R.id.exit)) {
            assertTrue(first.findViewById<View>(id).hasOnClickListeners())
        }

        assertArrayEquals(arrayOf("a", "b", "c", "d", "e", "f", "g"), App.codes)
        assertTrue(first.codesLoaded)
        val stored = ArrayList<String>()
        // The codes are also kept in codes.db; reading them by id gives App.codes back in the same
        // order.
        first.codesDatabase.readableDatabase.rawQuery("SELECT code FROM codes ORDER BY id", null).use {
            while (it.moveToNext()) stored.add(it.getString(0))
        }
        assertEquals(App.codes.asList(), stored)
    }

    @Test
    fun failedLoadShowsTheError() {
        val first = start()
        // With no codes.json the read fails, a toast reports it, and nothing loads.
        assertEquals("Error getting documents.", ShadowToast.getTextOfLatestToast())
        assertFalse(first.codesLoaded)
        assertEquals(0, App.codes.size)
    }

    @Test
    fun branchOpensOnceTheCodesAreIn() {
        val first = start()
        click(first, R.id.branch2)
        assertNull(shadowOf(first).nextStartedActivity)

        writeCodes()
        click(first, R.id.branch3)
        val opened = shadowOf(first).nextStartedActivity
        // With the file present, the click loads the codes and opens MainActivity with br equal to
        // the menu index: branch3 gives 3.
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals(3, opened.getIntExtra("br", 0))
        assertTrue(first.launchDirectly)

        File(folder.root, "codes.json").delete()
        // The file is gone, yet branch5 still opens, so loaded codes are reused without another
        // read.
        click(first, R.id.branch5)
        assertEquals(5, shadowOf(first).nextStartedActivity.getIntExtra("br", 0))
    }

    @Test
    fun rateShareMoreLevelsAndExit() {
        val first = start()
        click(first, R.id.rate)
        assertEquals("market://details?id=com.example.hg1", shadowOf(first).nextStartedActivity.dataString)

        click(first, R.id.share)
        // Share starts an intent that carries the plain-text send intent in EXTRA_INTENT, as a
        // chooser does.
        val send = shadowOf(first).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        assertEquals(first.getString(R.string.title_share), send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(first.getString(R.string.title_share) + "\n https://play.google.com/store/apps/details?id=com.example.hg1",
                send.getStringExtra(Intent.EXTRA_TEXT))

        click(first, R.id.more)
        assertEquals(AppPlus::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        click(first, R.id.levels)
        assertEquals(AppLevel::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)

        // Robolectric now refuses intents that no activity resolves, so the market link fails and
        // the error toast appears.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        click(first, R.id.rate)
        assertEquals("Impossible to find an application for the market", ShadowToast.getTextOfLatestToast())

        click(first, R.id.exit)
        assertTrue(first.isFinishing)
    }
}
