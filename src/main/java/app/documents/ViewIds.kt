package app.documents

import said.benomar.hg1.R

// The ids of the views that the lesson list reads.
object ViewIds {
    const val ad_frame = R.id.ad_frame
    const val textView = R.id.textView
    const val recycler = R.id.recycler
    const val back2 = R.id.back2
}
