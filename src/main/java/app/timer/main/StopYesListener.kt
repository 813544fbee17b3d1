/*
 * A dialog button listener that calls MainActivity.resetState. It ignores the which argument, so
 * it belongs only on the confirming button.
 */
package app.timer.main

import android.content.DialogInterface
import es.obbenex.fisiogym.MainActivity

/**
 * The stop dialog's yes: stops the workout through resetState().
 */
class StopYesListener(private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.resetState()
    }
}
