package said.benomar.hg1

import android.app.Application

class App : Application() {

    companion object {
        var lastAdTime = 0.0    // when the last interstitial was shown, in milliseconds
        // the loaded codes: the lesson addresses of all branches, in order
        var codes: Array<String> = arrayOf()
        val lessonSources: List<String>
            get() = codes.asList()
    }
}
