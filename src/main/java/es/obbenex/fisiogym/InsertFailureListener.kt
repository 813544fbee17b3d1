package es.obbenex.fisiogym

import app.logging.Timber
import com.google.android.gms.tasks.OnFailureListener

/**
 * Reports the exception to every entry of Timber.treeArray; nothing retries.
 */
object InsertFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        for (tree in Timber.treeArray) {
            tree.e(e, "There was a problem inserting the session: ")
        }
    }
}
