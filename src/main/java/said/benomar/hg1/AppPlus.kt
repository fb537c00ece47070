package said.benomar.hg1

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

// A plain screen: a header with the screen's label and the back control.
open class AppPlus : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.header)
        findViewById<TextView>(R.id.textView).text = title
        findViewById<View>(R.id.back2).setOnClickListener { onBackPressed() }
    }
}
