// Replacement for Cloud Firestore: reads a collection from <firestore.dir>/<name>.json, laid out as
// {"docId": {"field": "value", ...}, ...}; the members that the app calls, no more.
package com.google.firebase.firestore;

public final class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(name);
    }
}
