/*
 * A lesson's title and source address, serializable for Intent extras.
 */
package app.documents

import java.io.Serializable

class Lesson(val title: String, val source: String) : Serializable
