/*
 * Starts a repeating change of one MainActivity setting when a plus or minus button is
 * long-pressed. Each kind writes the direction to the shared increasing field, resets delayMillis
 * to 150 and launches the matching update task on one of three MainActivity scopes. TouchListener
 * cancels that scope on release, which ends the repeat.
 */
package unnamed;

import android.view.View;

import app.timer.ExUpdatesTask;
import app.timer.ReUpdatesTask;
import app.timer.StartUpdatesTask;

import es.obbenex.fisiogym.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LongClickListener implements View.OnLongClickListener {

    public LongClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    /**
     * Cast to MainActivity on every use, so another type fails with ClassCastException during the
     * long press.
     */
    public final Object target;

    // Starts repeating the change while the button is held down.
    @Override
    public final boolean onLongClick(View v) {
        // Even kinds set increasing true, odd kinds false. Kinds 0/1 use exerciseJob, 2/3 relaxJob
        // and 4/5 timeOrRepeatsJob, the same pairs TouchListener ends on ACTION_UP. Any other kind
        // throws a NullPointerException.
        switch (kind) {
            case 0:
                ((MainActivity)target).increasing = true;
                ((MainActivity)target).delayMillis = 150L;
                // increasing and delayMillis are set before the task is created.
                BuildersKt.launch(((MainActivity)target).exerciseJob, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new ExUpdatesTask((MainActivity)target));
                // Returning false leaves the long press unconsumed, so Android still delivers the
                // normal click when the finger lifts.
                return false;

            case 1:
                ((MainActivity)target).increasing = false;
                ((MainActivity)target).delayMillis = 150L;
                // Decreasing shares exerciseJob with kind 0, so a single release stops either
                // direction.
                BuildersKt.launch(((MainActivity)target).exerciseJob, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new ExUpdatesTask((MainActivity)target));
                return false;

            case 2:
                ((MainActivity)target).increasing = true;
                ((MainActivity)target).delayMillis = 150L;
                BuildersKt.launch(((MainActivity)target).relaxJob, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new ReUpdatesTask((MainActivity)target));
                return false;

            case 3:
                ((MainActivity)target).increasing = false;
                ((MainActivity)target).delayMillis = 150L;
                BuildersKt.launch(((MainActivity)target).relaxJob, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new ReUpdatesTask((MainActivity)target));
                return false;

            case 4:
                ((MainActivity)target).increasing = true;
                ((MainActivity)target).delayMillis = 150L;
                // Changes to time or repeats go through StartUpdatesTask on timeOrRepeatsJob.
                BuildersKt.launch(((MainActivity)target).timeOrRepeatsJob, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new StartUpdatesTask((MainActivity)target));
                return false;

            case 5:
                ((MainActivity)target).increasing = false;
                ((MainActivity)target).delayMillis = 150L;
                BuildersKt.launch(((MainActivity)target).timeOrRepeatsJob, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new StartUpdatesTask((MainActivity)target));
                return false;

            default:
                throw null;
        }
    }
}
