package unnamed;

import android.view.View;

import app.timer.ExUpdatesTask;
import app.timer.ReUpdatesTask;
import app.timer.main.TimeUpdatesTask;

import es.obbenex.fisiogym.MainActivity;

public final class LongClickListener implements View.OnLongClickListener {

    public LongClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    public final Object target;

    // Starts repeating the change while the button is held down.
    @Override
    public final boolean onLongClick(View v) {
        // Even kinds set increment true, odd kinds false. Kinds 0/1 use exerciseJob, 2/3 relaxJob
        // and 4/5 timeOrRepeatsJob, the same pairs TouchListener ends on ACTION_UP. Any other kind
        // throws a NullPointerException.
        switch (kind) {
            case 0:
                ((MainActivity)target).increment = true;
                ((MainActivity)target).delayMillis = 150L;
                // increment and delayMillis are set before the task is created.
                h.b.a.c.a.C(((MainActivity)target).exerciseJob, null, null,
                        new ExUpdatesTask((MainActivity)target, null), 3, null);
                // Returning false leaves the long click unconsumed, so the view may still deliver
                // a click on release.
                return false;

            case 1:
                ((MainActivity)target).increment = false;
                ((MainActivity)target).delayMillis = 150L;
                h.b.a.c.a.C(((MainActivity)target).exerciseJob, null, null,
                        new ExUpdatesTask((MainActivity)target, null), 3, null);
                return false;

            case 2:
                ((MainActivity)target).increment = true;
                ((MainActivity)target).delayMillis = 150L;
                h.b.a.c.a.C(((MainActivity)target).relaxJob, null, null,
                        new ReUpdatesTask((MainActivity)target, null), 3, null);
                return false;

            case 3:
                ((MainActivity)target).increment = false;
                ((MainActivity)target).delayMillis = 150L;
                h.b.a.c.a.C(((MainActivity)target).relaxJob, null, null,
                        new ReUpdatesTask((MainActivity)target, null), 3, null);
                return false;

            case 4:
                ((MainActivity)target).increment = true;
                ((MainActivity)target).delayMillis = 150L;
                h.b.a.c.a.C(((MainActivity)target).timeOrRepeatsJob, null, null,
                        new TimeUpdatesTask((MainActivity)target, null), 3, null);
                return false;

            case 5:
                ((MainActivity)target).increment = false;
                ((MainActivity)target).delayMillis = 150L;
                h.b.a.c.a.C(((MainActivity)target).timeOrRepeatsJob, null, null,
                        new TimeUpdatesTask((MainActivity)target, null), 3, null);
                return false;

            default:
                throw null;
        }
    }
}
