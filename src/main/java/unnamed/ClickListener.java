/*
 * Handles taps on three controls of MainActivity's screen; kind picks the action and binding
 * supplies the views to update. Kind 0 switches to time mode and kind 2 to repeats mode, each
 * showing the chosen setting and dimming whichever adjust button has hit its limit. Kind 1 is the
 * start button: after checking the settings it steps through startCount. At 0 it locks the
 * controls and launches a countdown, at 1 it starts the workout, and at 2 it asks whether to stop.
 * All state lives in MainActivity's fields, which these branches read and write.
 */
package unnamed;

import android.os.VibrationEffect;
import android.text.format.DateUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.timer.MillisTickTask;
import app.timer.StartCountDownTask;
import app.timer.main.StopYesListener;
import app.timer.databinding.ActivityMainBinding;

import es.obbenex.fisiogym.MainActivity;
import es.obbenex.fisiogym.NoOpClickListener;
import es.obbenex.fisiogym.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClickListener implements View.OnClickListener {

    public ClickListener(int kind, Object binding, Object activity) {
        this.kind = kind;
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Selects the branch in onClick: 0 is time mode, 1 is start/stop and 2 is repeats mode.
     */
    public final int kind;
    /**
     * binding and activity are held as Object and cast to ActivityMainBinding and MainActivity on
     * each use, so a wrong type fails with ClassCastException only when the control is tapped.
     */
    public final Object binding;
    public final Object activity;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 1:
                // A start is allowed in time mode when timeSetting is above 0, or in repeats mode
                // when exerciseCount, relaxCount and repeatsSetting are all above 0. Anything else
                // goes to the alerts in the else branch.
                if ((((MainActivity) activity).timeMode && ((MainActivity) activity).timeSetting > 0) ||
                        (!((MainActivity) activity).timeMode && ((MainActivity) activity).exerciseCount > 0 &&
                                ((MainActivity) activity).relaxCount > 0 && ((MainActivity) activity).repeatsSetting > 0)) {
                    // In time mode, exerciseCount and relaxCount must be both zero or both
                    // nonzero. With timeSetting 60, exerciseCount 5 and relaxCount 0, the start is
                    // refused with the simple_cronometer text.
                    if ((((MainActivity) activity).timeMode && ((MainActivity) activity).exerciseCount > 0 && ((MainActivity) activity).relaxCount == 0)
                            || (((MainActivity) activity).timeMode && ((MainActivity) activity).exerciseCount == 0 && ((MainActivity) activity).relaxCount > 0)) {
                        ((MainActivity) activity).showAlert(((MainActivity) activity).getResources()
                                .getString(R.string.simple_cronometer));
                    } else {
                        // On the first press the active mode selector stays at 0.60 and the other
                        // drops to 0.20. Every setting button is disabled and dimmed so no value
                        // can change mid-run. The counts are copied into exerciseTicks and
                        // restTicks, with inWorkPhase set to true, before the countdown task
                        // starts.
                        if (((MainActivity) activity).startCount == 0) {
                            if (((MainActivity) activity).timeMode) {
                                ((ActivityMainBinding) binding).selectTime.setAlpha(0.60f);
                                ((ActivityMainBinding) binding).selectRepeats.setAlpha(0.20f);
                            } else {
                                ((ActivityMainBinding) binding).selectTime.setAlpha(0.20f);
                                ((ActivityMainBinding) binding).selectRepeats.setAlpha(0.60f);
                            }
                            ((ActivityMainBinding) binding).selectTime.setEnabled(false);
                            ((ActivityMainBinding) binding).selectRepeats.setEnabled(false);
                            ((ActivityMainBinding) binding).addTimeOrRepeats.setEnabled(false);
                            ((ActivityMainBinding) binding).addTimeOrRepeats.setAlpha(0.20f);
                            ((ActivityMainBinding) binding).substractTimeOrRepeats.setEnabled(false);
                            ((ActivityMainBinding) binding).substractTimeOrRepeats.setAlpha(0.20f);
                            ((ActivityMainBinding) binding).addExercise.setEnabled(false);
                            ((ActivityMainBinding) binding).addExercise.setAlpha(0.20f);
                            ((ActivityMainBinding) binding).substractExercise.setEnabled(false);
                            ((ActivityMainBinding) binding).substractExercise.setAlpha(0.20f);
                            ((ActivityMainBinding) binding).addRelax.setEnabled(false);
                            ((ActivityMainBinding) binding).addRelax.setAlpha(0.20f);
                            ((ActivityMainBinding) binding).substractRelax.setEnabled(false);
                            ((ActivityMainBinding) binding).substractRelax.setAlpha(0.20f);
                            ((MainActivity) activity).exerciseTicks = ((MainActivity) activity).exerciseCount;
                            ((MainActivity) activity).restTicks = ((MainActivity) activity).relaxCount;
                            ((MainActivity) activity).inWorkPhase = true;
                            // The countdown runs in countdownJob, and startCount goes to 1 right
                            // after the launch, so the next press takes the startCount 1 branch
                            // below.
                            BuildersKt.launch(((MainActivity) activity).countdownJob, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new StartCountDownTask((MainActivity) activity));
                            ((MainActivity) activity).startCount++;
                        } else if (((MainActivity) activity).startCount == 1) {
                            // Vibrates for 500 ms. VibrationEffect exists from API 26, so older
                            // devices use the millisecond overload instead.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                ((MainActivity) activity).vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                            } else {
                                //deprecated in API 26
                                ((MainActivity) activity).vibrator.vibrate(500);
                            }
                            // A cancelled scope cannot launch again, so countdownJob is replaced
                            // with a fresh MainScope for the next start.
                            CoroutineScopeKt.cancel(((MainActivity) activity).countdownJob, null);
                            ((MainActivity) activity).countdownJob = CoroutineScopeKt.MainScope();
                            // The hundredths ticker starts before startWorkout() is called.
                            BuildersKt.launch(((MainActivity) activity).millisTickJob, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new MillisTickTask((MainActivity) activity));
                            ((MainActivity) activity).startWorkout();
                        } else if (((MainActivity) activity).startCount == 2) {
                            // At startCount 2 a yes/no dialog is shown, and only the yes button is
                            // given the activity, through StopYesListener.
                            String message = ((MainActivity) activity).getResources().getString(R.string.stop_all_dialog);
                            AlertDialog.Builder builder = new AlertDialog.Builder(((MainActivity) activity));
                            builder.setTitle(((MainActivity) activity).getResources().getString(R.string.stop_training));
                            builder.setMessage(message);
                            builder.setPositiveButton(((MainActivity) activity).getResources().getString(R.string.yes),
                                    new StopYesListener(((MainActivity) activity)));
                            builder.setNegativeButton(((MainActivity) activity).getResources().getString(R.string.no),
                                    NoOpClickListener.INSTANCE);

                            builder.create().show();
                        }
                    }
                } else {
                    // In time mode only timeSetting 0 refuses the start.
                    if (((MainActivity) activity).timeMode) {
                        ((MainActivity) activity).showAlert(((MainActivity) activity).getResources()
                                .getString(R.string.no_time));
                    } else {
                        // In repeats mode, with repeatsSetting above 0, exerciseCount or relaxCount
                        // must be 0.
                        if (((MainActivity) activity).repeatsSetting > 0) {
                            ((MainActivity) activity).showAlert(((MainActivity) activity).getResources()
                                    .getString(R.string.no_repeats_with_0));
                        } else {
                            ((MainActivity) activity).showAlert(((MainActivity) activity).getResources()
                                    .getString(R.string.no_repeats));
                        }
                    }
                }
                break;

            // Time mode shows timeSetting through DateUtils.formatElapsedTime, which renders
            // seconds as MM:SS; for example, 90 becomes 01:30.
            case 0:
                ((MainActivity) activity).timeMode = true;
                // The tapped selector becomes fully opaque, and the other selector is dimmed to
                // 0.20.
                v.setAlpha(1.0f);
                ((ActivityMainBinding) binding).selectRepeats.setAlpha(0.20f);
                ((ActivityMainBinding) binding).timeRepeatsNumber.setText(DateUtils.formatElapsedTime(((MainActivity) activity).timeSetting));
                ((ActivityMainBinding) binding).backgroundTimeRepeatsNumber.setText(((MainActivity) activity).backgroundTimeText);
                // 3595 s is the top value and displays as 59:55. At either limit that side's
                // button is dimmed, and the other is made opaque.
                if (((MainActivity) activity).timeSetting == 3595) {
                    ((ActivityMainBinding) binding).addTimeOrRepeats.setAlpha(0.20f);
                    ((ActivityMainBinding) binding).substractTimeOrRepeats.setAlpha(1.0f);
                } else if (((MainActivity) activity).timeSetting == 0) {
                    ((ActivityMainBinding) binding).substractTimeOrRepeats.setAlpha(0.20f);
                    ((ActivityMainBinding) binding).addTimeOrRepeats.setAlpha(1.0f);
                } else {
                    ((ActivityMainBinding) binding).addTimeOrRepeats.setAlpha(1.0f);
                    ((ActivityMainBinding) binding).substractTimeOrRepeats.setAlpha(1.0f);
                }
                break;

            // Repeats mode shows repeatsSetting padded to four digits; for example, 42 becomes
            // 0042.
            case 2:
                ((MainActivity) activity).timeMode = false;
                v.setAlpha(1.0f);
                ((ActivityMainBinding) binding).selectTime.setAlpha(0.20f);
                ((ActivityMainBinding) binding).timeRepeatsNumber.setText(String.format("%04d", ((MainActivity) activity).repeatsSetting));
                ((ActivityMainBinding) binding).backgroundTimeRepeatsNumber.setText(((MainActivity) activity).backgroundRepeatsText);
                // Here 9999, the largest four-digit value, is treated as the top limit, with the
                // same dimming rule as time mode.
                if (((MainActivity) activity).repeatsSetting == 9999) {
                    ((ActivityMainBinding) binding).addTimeOrRepeats.setAlpha(0.20f);
                    ((ActivityMainBinding) binding).substractTimeOrRepeats.setAlpha(1.0f);
                } else if (((MainActivity) activity).repeatsSetting == 0) {
                    ((ActivityMainBinding) binding).substractTimeOrRepeats.setAlpha(0.20f);
                    ((ActivityMainBinding) binding).addTimeOrRepeats.setAlpha(1.0f);
                } else {
                    ((ActivityMainBinding) binding).addTimeOrRepeats.setAlpha(1.0f);
                    ((ActivityMainBinding) binding).substractTimeOrRepeats.setAlpha(1.0f);
                }
                break;

            default:
                // Any kind other than 0, 1 or 2 ends here, and throw null raises a
                // NullPointerException.
                throw null;
        }
    }

}
