package unnamed

import androidx.lifecycle.MutableLiveData
import com.zenberia.app.base.BaseViewModel
import com.zenberia.app.ui.info.component.changeComponentStatus as changeStatus
import com.zenberia.app.ui.info.component.loadComponentList as loadList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The component pages of the info screen: the components of one type of a box app ([componentListLiveData]) and
 * the switching of their rules, whose progress goes to [result] (Empty while it runs, then Success).
 */
class ComponentViewModel : BaseViewModel() {
    val componentListLiveData = MutableLiveData<Result3>()

    fun loadComponentList(userId: Int, pkg: String, type: Int) {
        launch { loadList(userId, pkg, type) }
    }

    fun changeComponentStatus(userId: Int, pkg: String, type: Int, name: String, status: Boolean) {
        launch { changeStatus(userId, pkg, type, name, status) }
    }

    fun restartSystemProcess() {
        launch { withContext(Dispatchers.IO) { com.zenberia.app.ui.info.component.restartSystemProcess() } }
    }
}
