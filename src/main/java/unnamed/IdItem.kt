/*
 * A FastAdapter header row for the permission list. Its adapter identifier carries the group's
 * permission state, and bindView turns that identifier into one of three group titles.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dual.sep.R
import com.mikepenz.fastadapter.items.AbstractItem

/** A header row, its identifier the permission state of the rows under it (PermissionItem.permissionType). */
class IdItem : AbstractItem<IdItem.ViewHolder>() {
    override val layoutRes: Int
        get() = R.layout.item_id_header

    /**
     * The header's view id serves as its adapter view type, so header rows get their own view
     * holders.
     */
    override val type: Int
        get() = R.id.headerText

    fun setIdentifier(id: Int) {
        // The adapter keeps identifiers as Long, so the Int state is widened before it is stored.
        identifier = id.toLong()
    }

    override fun getViewHolder(v: View) = ViewHolder(v as TextView)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // Example: identifier 1 shows the granted title and 2 the denied title; 0 or any other
        // value falls to the not-granted title.
        holder.text.setText(
            when (identifier) {
                1L -> R.string.permission_group_granted
                2L -> R.string.permission_group_denied
                else -> R.string.permission_group_not_granted
            }
        )
    }

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
