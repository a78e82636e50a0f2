package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenberia.app.base.BaseViewModel

/** The feature switches of one box app: the state of its stored rules. */
class FeatureViewModel : BaseViewModel() {
    val mutableUiState = MutableLiveData<FeatureUiState>()

    val uiState: LiveData<FeatureUiState> = mutableUiState
}
