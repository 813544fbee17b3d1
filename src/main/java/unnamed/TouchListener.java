package unnamed;

import android.view.MotionEvent;
import android.view.View;

import es.obbenex.fisiogym.MainActivity;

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
        // Kinds come in pairs sharing one job, matching LongClickListener. Any other kind throws a
        // NullPointerException.
        switch (kind) {
            case 0:
            case 1:
                // Only the release ends the job. Other actions leave it running.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    h.b.a.c.a.e(((MainActivity) activity).exerciseJob, null, 1);
                    ((MainActivity) activity).exerciseJob = h.b.a.c.a.a();
                }
                // Returning false leaves the touch unconsumed, so the view still handles clicks
                // and long clicks.
                return false;
            case 2:
            case 3:
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    h.b.a.c.a.e(((MainActivity) activity).relaxJob, null, 1);
                    ((MainActivity) activity).relaxJob = h.b.a.c.a.a();
                }
                return false;
            case 4:
            case 5:
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    h.b.a.c.a.e(((MainActivity) activity).timeOrRepeatsJob, null, 1);
                    ((MainActivity) activity).timeOrRepeatsJob = h.b.a.c.a.a();
                }
                return false;
            default:
                throw null;
        }
    }
}
