package es.obbenex.fisiogym

import com.google.android.gms.tasks.OnFailureListener

/**
 * Reports the exception to every entry of n.a.a.b; nothing retries.
 */
object InsertFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        for (tree in n.a.a.b) {
            tree.d(e, "There was a problem inserting the session: ")
        }
    }
}
