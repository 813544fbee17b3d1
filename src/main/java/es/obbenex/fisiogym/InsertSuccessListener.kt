/*
 * Passes a fixed success message to i on each entry of Timber.treeArray once a session insert
 * succeeds; nothing else happens.
 */
package es.obbenex.fisiogym

import app.logging.Timber
import com.google.android.gms.tasks.OnSuccessListener

object InsertSuccessListener : OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
        for (tree in Timber.treeArray) {
            tree.i("Session insert was successful!")
        }
    }
}
