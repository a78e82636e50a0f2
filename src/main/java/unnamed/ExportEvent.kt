package unnamed

import android.net.Uri

/** What the export of a box app's data learns from the document picker. */
sealed class ExportEvent {
    /** The document [uri] chosen for the data of package [fileName] in [userId]; null uri when none was chosen. */
    data class Ready(val uri: Uri?, val userId: Int, val fileName: String) : ExportEvent()
}
