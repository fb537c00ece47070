// Replacement for Cloud Firestore: reads a collection from <firestore.dir>/<name>.json, laid out as
// {"docId": {"field": "value", ...}, ...}; the members that the app calls, no more.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CollectionReference {
    private final String name;

    CollectionReference(String name) {
        this.name = name;
    }

    // The documents in file order, or a failure when the file can't be read, as from an
    // unreachable server.
    public Task<QuerySnapshot> get() {
        try {
            File file = new File(System.getProperty("firestore.dir"), name + ".json");
            JSONObject collection = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            List<QueryDocumentSnapshot> documents = new ArrayList<>();
            for (Iterator<String> ids = collection.keys(); ids.hasNext(); ) {
                documents.add(new QueryDocumentSnapshot(collection.getJSONObject(ids.next())));
            }
            return Tasks.forResult(new QuerySnapshot(documents));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
