/*
 * Dialog button listener that does nothing, used by MainActivity.showAlert.
 */
package es.obbenex.fisiogym

import android.content.DialogInterface

object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
