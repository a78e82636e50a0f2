package unnamed

import com.zenberia.data.bean.db.RuleBean

/** The feature page of a box app: its stored rules loading, loaded, or one of them just changed. */
sealed class FeatureUiState {
    object Loading : FeatureUiState()

    object ConfigChanged : FeatureUiState()

    class Success(val data: List<RuleBean>) : FeatureUiState()
}
