package unnamed

import com.ferfalk.simplesearchview.SimpleSearchView
import com.zenberia.app.ui.local.LocalAppActivity

/**
 * Filters the local apps list by the search query as it is typed.
 */
class SearchQueryListener(val activity: LocalAppActivity) : SimpleSearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean = onQueryTextChange(query)

    override fun onQueryTextChange(newText: String): Boolean {
        activity.searchQuery = newText
        activity.itemAdapter.filter(newText)
        return true
    }
}
