// Replacement for Cloud Firestore: reads a collection from <firestore.dir>/<name>.json, laid out as
// {"docId": {"field": "value", ...}, ...}; the members that the app calls, no more.
package com.google.firebase.firestore;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class QueryDocumentSnapshot {
    private final Map<String, Object> data = new LinkedHashMap<>();

    QueryDocumentSnapshot(JSONObject fields) {
        for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
            String name = names.next();
            data.put(name, fields.opt(name));
        }
    }

    public Map<String, Object> getData() {
        return data;
    }
}
