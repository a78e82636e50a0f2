package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dual.sep.R
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * A box user in a selectable list: shows the user's display name; the row is marked selected when checked.
 */
class UserItem : AbstractItem<UserItem.ViewHolder>() {
    @JvmField
    var user: BoxUserInfo? = null

    override val type: Int
        get() = R.id.user_name

    override val layoutRes: Int
        get() = R.layout.item_box_user

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.name.text = user?.let { CaptureFormatter.format(it.userId) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.user_name)
    }
}
