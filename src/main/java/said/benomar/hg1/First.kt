package said.benomar.hg1

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.firestore.FirebaseFirestore

import app.documents.CodesLoadListener
import app.documents.CodesLoadOpenListener
import unnamed.MarketClickListener
import unnamed.MenuClickListener

class First : AppCompatActivity() {

    // set once the codes have been loaded for an opened branch: the menu then opens branches at once
    @JvmField var launchDirectly = false
    var codesLoaded = false
    lateinit var codesDatabase: CodesDatabase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first)
        codesDatabase = CodesDatabase(this)

        // the views of menu actions 0 to 9, in order
        val menu = intArrayOf(R.id.rate, R.id.branch1, R.id.branch2, R.id.branch3, R.id.branch4,
                R.id.branch5, R.id.branch6, R.id.share, R.id.more, R.id.levels)
        for (i in menu.indices) {
            findViewById<View>(menu[i]).setOnClickListener(MenuClickListener(i, this))
        }
        findViewById<View>(R.id.exit).setOnClickListener(MarketClickListener(1, this))

        FirebaseFirestore.getInstance().collection(CODES).get()
                .addOnCompleteListener(CodesLoadListener(this))
    }

    fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun onCodesReady() {
        launchDirectly = true
    }

    companion object {
        const val CODES = "codes"   // the Firestore collection that holds the codes

        // Opens target with "br" once the codes are loaded, loading them first when needed.
        @JvmStatic
        fun launchActivity(first: First, target: Class<*>, br: Int) {
            if (first.codesLoaded) {
                first.startActivity(Intent(first, target).putExtra("br", br))
            } else {
                FirebaseFirestore.getInstance().collection(CODES).get()
                        .addOnCompleteListener(CodesLoadOpenListener(first, target, br))
            }
        }
    }
}
