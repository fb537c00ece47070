/*
 * Loads the codes the same way as the plain listener, then calls onCodesReady and opens the target
 * activity, passing extraValue as "br" when it is positive; a failed query only shows a message.
 */
package app.documents

import android.content.Intent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot
import said.benomar.hg1.App
import said.benomar.hg1.First

class CodesLoadOpenListener(private val activity: First,
                            private val targetActivity: Class<*>,
                            private val extraValue: Int
) : OnCompleteListener<QuerySnapshot> {

    override fun onComplete(task: Task<QuerySnapshot>) {
        if (task.isSuccessful) {
            for (document in task.result) {
                // Splitting after the join gives six codes plus one more for each ';' inside a
                // field; missing fields give "null".
                val joinedCodes = document.data["codeA"].toString() + ";" +
                        document.data["codeB"].toString() + ";" +
                        document.data["codeC"].toString() + ";" +
                        document.data["codeD"].toString() + ";" +
                        document.data["codeE"].toString() + ";" +
                        document.data["codeF"].toString()

                App.codes = joinedCodes.split(";").toTypedArray()

                for (i in App.codes.indices) {
                    activity.codesDatabase.setCode(i, App.codes[i])
                }

                // This is set, and onCodesReady is called, before the new activity starts; with no
                // documents neither happens and nothing opens.
                activity.codesLoaded = true

                activity.onCodesReady()

                val myIntent = Intent(activity, targetActivity)

                // Zero or negative values send no "br" extra.
                if (extraValue > 0)
                    myIntent.putExtra("br", extraValue)

                activity.startActivity(myIntent)
            }
        } else {
            activity.showMessage("Error getting documents.")
        }
    }
}
