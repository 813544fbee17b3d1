/*
 * Inflates the activity_main layout and holds typed references to its views, so the main screen
 * reaches its buttons, number displays and images through fields instead of repeated lookups.
 * inflate builds the view tree and passes its LinearLayout root to the private constructor, which
 * finds every view once. getRoot returns that root.
 */
package app.timer.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.obbenex.fisiogym.R;

/** Binding for res/layout/activity_main.xml, written as view binding would generate it. */
public final class ActivityMainBinding {
  private final LinearLayout rootView;
  public final Button selectTime;
  public final Button selectRepeats;
  public final TextView timeRepeatsNumber;
  public final TextView backgroundTimeRepeatsNumber;
  public final Button addTimeOrRepeats;
  public final Button substractTimeOrRepeats;
  public final TextView exercise;
  public final Button addExercise;
  public final Button substractExercise;
  public final TextView relax;
  public final Button addRelax;
  public final Button substractRelax;
  public final Button startAll;
  public final TextView time;
  public final TextView millisText;
  public final ImageView weightDown;
  public final ImageView weightUp;
  public final ImageView restImage;

  /**
   * Each lookup searches rootView's tree by id. An id missing from the layout leaves its field
   * null, because findViewById returns null when nothing matches.
   */
  private ActivityMainBinding(LinearLayout rootView) {
    this.rootView = rootView;
    selectTime = rootView.findViewById(R.id.selectTime);
    selectRepeats = rootView.findViewById(R.id.selectRepeats);
    timeRepeatsNumber = rootView.findViewById(R.id.timeRepeatsNumber);
    backgroundTimeRepeatsNumber = rootView.findViewById(R.id.backgroundTimeRepeatsNumber);
    addTimeOrRepeats = rootView.findViewById(R.id.addTimeOrRepeats);
    substractTimeOrRepeats = rootView.findViewById(R.id.substractTimeOrRepeats);
    exercise = rootView.findViewById(R.id.exercise);
    addExercise = rootView.findViewById(R.id.addExercise);
    substractExercise = rootView.findViewById(R.id.substractExercise);
    relax = rootView.findViewById(R.id.relax);
    addRelax = rootView.findViewById(R.id.addRelax);
    substractRelax = rootView.findViewById(R.id.substractRelax);
    startAll = rootView.findViewById(R.id.startAll);
    time = rootView.findViewById(R.id.time);
    millisText = rootView.findViewById(R.id.millisText);
    weightDown = rootView.findViewById(R.id.weightDown);
    weightUp = rootView.findViewById(R.id.weightUp);
    restImage = rootView.findViewById(R.id.restImage);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and attachToRoot false, inflate returns the layout's own root, unattached.
   * The cast throws ClassCastException if that root is not a LinearLayout.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return new ActivityMainBinding((LinearLayout) inflater.inflate(R.layout.activity_main, null, false));
  }
}
