/*
 * Shows the Lesson from the "lesson" extra: its title in the header, its source address loaded
 * into a WebView, and a back control that closes the screen.
 */
package said.benomar.hg1

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import app.documents.Lesson

class LessonDetail : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_detail)
        // A missing extra gives null, and this cast then throws.
        val lesson = intent.getSerializableExtra("lesson") as Lesson

        findViewById<TextView>(R.id.textView).text = lesson.title
        findViewById<View>(R.id.back2).setOnClickListener { onBackPressed() }
        findViewById<WebView>(R.id.web).loadUrl(lesson.source)
    }
}
