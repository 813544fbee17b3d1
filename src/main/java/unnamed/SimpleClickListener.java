/*
 * Applies a single step to one MainActivity setting per tap. The direction is passed through the
 * shared increasing field to adjustExercise, adjustRelax or adjustTimeOrRepeats.
 */
package unnamed;

import android.view.View;

import es.obbenex.fisiogym.MainActivity;

public final class SimpleClickListener implements View.OnClickListener {

    public SimpleClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public final int kind;
    /**
     * Cast to MainActivity on every tap, so another type fails with ClassCastException.
     */
    public final Object activity;

    @Override
    public final void onClick(View v) {
        // Numbering differs from LongClickListener: 0/5 are exercise down/up, 1/2 relax up/down,
        // 3/4 time-or-repeats up/down. increasing is set before each adjust call. Any other kind
        // throws a NullPointerException.
        switch (kind) {
            case 0:
                ((MainActivity)activity).increasing = false;
                ((MainActivity)activity).adjustExercise();
                break;

            case 1:
                ((MainActivity)activity).increasing = true;
                ((MainActivity)activity).adjustRelax();
                break;

            case 2:
                ((MainActivity)activity).increasing = false;
                ((MainActivity)activity).adjustRelax();
                break;

            case 3:
                ((MainActivity)activity).increasing = true;
                ((MainActivity)activity).adjustTimeOrRepeats();
                break;

            case 4:
                ((MainActivity)activity).increasing = false;
                ((MainActivity)activity).adjustTimeOrRepeats();
                break;

            case 5:
                ((MainActivity)activity).increasing = true;
                ((MainActivity)activity).adjustExercise();
                break;

            default:
                throw null;
        }
    }
}
