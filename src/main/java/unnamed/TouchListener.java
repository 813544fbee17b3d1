/*
 * Ends a held-button repeat started by LongClickListener. On release or cancel, it cancels the
 * MainActivity scope that matches the button's kind pair and installs a new MainScope in its
 * place.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import es.obbenex.fisiogym.MainActivity;

import kotlinx.coroutines.CoroutineScopeKt;

public final class TouchListener implements View.OnTouchListener {

    public TouchListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public final int kind;
    public final Object activity;

    // Stops the repeating change once the button is released.
    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        switch (kind) {
            case 0:
            case 1:
                // Only the release, or a cancelled touch, ends the job. Other actions leave it running.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Cancelling a scope also cancels its job, after which launch can no longer
                    // start anything in it, so the field is replaced for the next long press.
                    CoroutineScopeKt.cancel(((MainActivity) activity).exerciseJob, null);
                    ((MainActivity) activity).exerciseJob = CoroutineScopeKt.MainScope();
                }
                // Returning false leaves the event to the view itself, which is what detects both
                // the long press and the click.
                return false;
            case 2:
            case 3:
                if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    CoroutineScopeKt.cancel(((MainActivity) activity).relaxJob, null);
                    ((MainActivity) activity).relaxJob = CoroutineScopeKt.MainScope();
                }
                return false;
            case 4:
            case 5:
                if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    CoroutineScopeKt.cancel(((MainActivity) activity).timeOrRepeatsJob, null);
                    ((MainActivity) activity).timeOrRepeatsJob = CoroutineScopeKt.MainScope();
                }
                return false;
            default:
                // Kinds outside 0 to 5 throw a NullPointerException through throw null.
                throw null;
        }
    }
}
