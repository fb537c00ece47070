/*
 * Stores codes in a local SQLite file, codes.db, keyed by index; onCreate makes the table on first
 * open, and setCode's INSERT OR REPLACE keeps only the latest code for an index.
 */
package said.benomar.hg1

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class CodesDatabase(context: Context) : SQLiteOpenHelper(context, "codes.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE codes (id INTEGER PRIMARY KEY, code TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun setCode(index: Int, code: String) {
        writableDatabase.execSQL("INSERT OR REPLACE INTO codes (id, code) VALUES (?, ?)", arrayOf<Any>(index, code))
    }
}
