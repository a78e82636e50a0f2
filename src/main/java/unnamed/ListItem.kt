package unnamed

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dual.sep.R
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * A row of the install progress list. Its type tells the kind of row: 1 an app's header, 2 an install still
 * running (with a spinner), 3 a finished install carrying its result.
 */
class ListItem(override val type: Int, val text: String, @JvmField val installResult: BoxInstallResult?) :
    AbstractItem<ListItem.ViewHolder>() {

    override val layoutRes: Int
        get() = R.layout.item_install_progress

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.textView.text = text
        holder.progress.visibility = if (type == 2) View.VISIBLE else View.GONE
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.text_view)
        val progress: ProgressBar = view.findViewById(R.id.progress)
    }
}
