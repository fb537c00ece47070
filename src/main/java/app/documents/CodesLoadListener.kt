/*
 * Copies six code fields from each Firestore query result into App.codes and the activity's
 * codesDatabase, then flags the codes as loaded; a failed query only shows a message.
 */
package app.documents

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot
import said.benomar.hg1.App
import said.benomar.hg1.First

class CodesLoadListener(private val activity: First) : OnCompleteListener<QuerySnapshot> {

    override fun onComplete(task: Task<QuerySnapshot>) {
        if (task.isSuccessful) {
            for (document in task.result) {
                // The fields are joined and then split on ';', so a field that contains ';' adds
                // entries: codeA "x;y" yields seven codes. A missing field becomes the text
                // "null".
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

                // An empty result leaves this flag unset.
                activity.codesLoaded = true
            }
        } else {
            activity.showMessage("Error getting documents.")
        }
    }
}
