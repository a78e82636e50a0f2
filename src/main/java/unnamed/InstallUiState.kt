package unnamed

/**
 * The install screen's data while it loads: Loading, then Empty or Success with the apps to install and the
 * box users to install them into.
 */
sealed class InstallUiState {
    object Loading : InstallUiState()

    object Empty : InstallUiState()

    class Success(val apps: List<LocalAppBean>, val users: List<BoxUserInfo>) : InstallUiState()
}
