/*
 * Adapts a fixed lesson list to a RecyclerView: onCreateViewHolder inflates a bare TextView row,
 * and onBindViewHolder fills it for one position and gives every row the same listener.
 */
package app.documents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import said.benomar.hg1.R

// One row per lesson: its title; the row is tagged with its position for the click listener.
class LessonAdapter(private val lessons: List<Lesson>, private val clickListener: View.OnClickListener)
    : RecyclerView.Adapter<LessonAdapter.Holder>() {

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    /**
     * The cast needs lesson_row's root to be a TextView; any other root throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.lesson_row, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = lessons[position].title
        /**
         * Rebound rows are recycled into new positions, so the tag is rewritten on each bind; a
         * stale tag would report an old position.
         */
        holder.title.tag = position
        holder.title.setOnClickListener(clickListener)
    }

    override fun getItemCount() = lessons.size
}
