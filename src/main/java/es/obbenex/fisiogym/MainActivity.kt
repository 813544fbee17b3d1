/*
 * Runs a workout timer screen where the user sets a duration or repeat count plus exercise and
 * rest lengths, runs a workout, and has it recorded as a Google Fit session. onCreate wires every
 * plus and minus button so that a tap steps the value once and a long press repeats the same
 * adjust method every delayMillis until the finger lifts. startWorkout prepares the countdown
 * state and launches an update task in timeJob or repeatsJob, and tick drives the exercise/rest
 * cycle. resetState restores the controls, shows the session length, cancels and renews the scopes
 * and, if an account is signed in, inserts a session. Each coroutine scope is replaced after it is
 * cancelled, because a cancelled MainScope cannot run new work.
 */
package es.obbenex.fisiogym

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import android.os.Bundle
import android.os.VibrationEffect
import android.os.VibrationEffect.DEFAULT_AMPLITUDE
import android.os.Vibrator
import android.text.format.DateUtils
import android.view.MotionEvent

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import app.logging.Timber
import app.timer.CronoTimeUpdatesTask
import app.timer.SignInPrefs
import app.timer.StartCronoUpdatesTask
import app.timer.databinding.ActivityMainBinding

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessActivities
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.SessionInsertRequest
import com.google.android.gms.tasks.Task

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit

import unnamed.ClickListener

class MainActivity : AppCompatActivity() {

    /**
     * Incremented by startWorkout and set back to 0 by resetState, so it counts starts since the
     * last reset.
     */
    @JvmField var startCount = 0
    /**
     * Half-step countdowns for tick, covering this field and restTicks. Each call takes 0.5 off
     * the current phase, and the phase ends when the value reaches exactly 0.0.
     */
    @JvmField var exerciseTicks = 0.0
    @JvmField var restTicks = 0.0
    /**
     * Repeats still to do in repeats mode. startWorkout sets it from repeatsSetting, and tick
     * lowers it by one at the end of each rest phase.
     */
    var repeatsLeft = 0
    /**
     * Time-mode budget in milliseconds, set by startWorkout from timeSetting with 500 ms added.
     */
    var totalMillis = 0
    var tickerMillis = 0
    /**
     * Replaced in handleSignInResult after a successful sign-in, together with fitnessOptions.
     */
    lateinit var signedInAccount: GoogleSignInAccount
    lateinit var fitnessOptions: GoogleSignInOptionsExtension
    lateinit var vibrator: Vibrator
    lateinit var binding: ActivityMainBinding

    /**
     * Workout length in seconds, stepped by 5 within 0..3595. The default of 600 shows as 10:00.
     */
    @JvmField var timeSetting = 600
    /**
     * Put into backgroundTimeRepeatsNumber by resetState, behind the number in time mode and in
     * repeats mode respectively.
     */
    @JvmField val backgroundTimeText = "88:88"
    /**
     * Repeat count within 0..9999, shown zero-padded to four digits, so 10 shows as 0010.
     */
    @JvmField var repeatsSetting = 10
    @JvmField val backgroundRepeatsText = "8888"
    /**
     * Exercise and rest lengths, each kept within 0..99. tick runs the exercise/rest cycle only
     * while both are above zero.
     */
    @JvmField var exerciseCount = 6
    @JvmField var relaxCount = 3
    /**
     * Selects time mode or repeats mode in startWorkout, resetState, adjustTimeOrRepeats and tick.
     */
    @JvmField var timeMode = true
    /**
     * Interval of the hold-to-repeat loops. At 150 ms, a held button steps about six or seven
     * times a second (1000 / 150 ≈ 6.7).
     */
    @JvmField var delayMillis = 150L
    /**
     * Direction shared by the three adjust methods. Each button listener sets it just before
     * calling or looping.
     */
    @JvmField var increasing = true
    /**
     * Length of the finished workout in milliseconds. startWorkout zeroes it, and resetState shows
     * it and adds it to the session start time to get the end time.
     */
    var sessionMillis = 0

    /**
     * One scope per task. A long press cancels its button's scope and assigns a fresh MainScope
     * before launching, and resetState and resetMillisTickJob renew theirs in the same way.
     */
    @JvmField var timeOrRepeatsJob = MainScope()
    @JvmField var exerciseJob = MainScope()
    @JvmField var relaxJob = MainScope()
    var repeatsJob = MainScope()
    var timeJob = MainScope()
    @JvmField var countdownJob = MainScope()
    @JvmField var millisTickJob = MainScope()
    /**
     * Cycle state for tick: inWorkPhase picks exercise or rest, and phaseFlag alternates the
     * weight-down and weight-up highlights on each exercise half step.
     */
    @JvmField var inWorkPhase = true
    var phaseFlag = true

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()

        binding = ActivityMainBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Null when no account has signed in yet, which decides below whether the sign-in screen
        // is offered.
        val account = GoogleSignIn.getLastSignedInAccount(this)

        // These options feed getAccountForExtension two statements below. handleSignInResult later
        // replaces both the options and the account.
        fitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.p, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.p, FitnessOptions.ACCESS_WRITE)
            .build()

        Timber.d("CUENTA DEL USU LLLLLLLLLLLLLLLLL   USU SUSU USUSU    -:$account  $account")

        signedInAccount = GoogleSignIn.getAccountForExtension(this, fitnessOptions)

        if (account == null) {

            // The "asked" flag is stored before the sign-in screen starts, so the prompt appears
            // at most once even if the user backs out of it.
            if (!SignInPrefs.prefs.getBoolean("asked", false)) {
                SignInPrefs.prefs.edit().putBoolean("asked", true).apply()
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.v)
                    .requestScopes(GoogleSignInOptions.r)
                    .build()
                val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
                val signInIntent = mGoogleSignInClient.signInIntent
                // The outcome arrives in onActivityResult under RC_SIGN_IN.
                startActivityForResult(signInIntent, RC_SIGN_IN)
            }


        }
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

        Timber.d("date dtae date :   " + Calendar.getInstance().timeInMillis)

        // Kinds 0 and 2 switch to time and repeats mode; kind 1 is the start button.
        binding.selectTime.setOnClickListener(ClickListener(0, binding, this))
        binding.selectRepeats.setOnClickListener(ClickListener(2, binding, this))

        // A tap steps the time or repeat setting once in the chosen direction.
        binding.addTimeOrRepeats.setOnClickListener {
            increasing = true
           adjustTimeOrRepeats()
        }

        // Holding cancels any earlier loop, then repeats the adjust step every delayMillis on the
        // main thread until the touch listener below cancels the scope. Returning true consumes
        // the long press, so no extra click follows it.
        binding.addTimeOrRepeats.setOnLongClickListener {
            increasing = true
            if (timeOrRepeatsJob.isActive) {
                timeOrRepeatsJob.cancel()
            }
            timeOrRepeatsJob = MainScope()
            timeOrRepeatsJob.launch {
                while (true) {
                    adjustTimeOrRepeats()
                    delay(delayMillis)
                }
            }
            true
        }

        // Returns false so the view still processes the event and fires its click and long-click
        // listeners. It only stops a running loop when the finger lifts or the gesture is
        // cancelled.
        binding.addTimeOrRepeats.setOnTouchListener { v, motionEvent ->
            if ((motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) && timeOrRepeatsJob.isActive) {
                timeOrRepeatsJob.cancel()
            }
            false
        }

        // The minus button follows the same tap, hold and release pattern as the plus button, with
        // increasing set to false.
        binding.substractTimeOrRepeats.setOnClickListener {
            increasing = false
            adjustTimeOrRepeats()
        }

        binding.substractTimeOrRepeats.setOnLongClickListener {
            increasing = false
            if (timeOrRepeatsJob.isActive) {
                timeOrRepeatsJob.cancel()
            }
            timeOrRepeatsJob = MainScope()
            timeOrRepeatsJob.launch {
                while (true) {
                    adjustTimeOrRepeats()
                    delay(delayMillis)
                }
            }
            true
        }

        binding.substractTimeOrRepeats.setOnTouchListener { v, motionEvent ->
            if ((motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) && timeOrRepeatsJob.isActive) {
                timeOrRepeatsJob.cancel()
            }
            false
        }

        // The exercise buttons repeat the same pattern, driving adjustExercise through
        // exerciseJob.
        binding.addExercise.setOnClickListener {
            increasing = true
            adjustExercise()
        }

        binding.addExercise.setOnLongClickListener {
            increasing = true
            if (exerciseJob.isActive) {
                exerciseJob.cancel()
            }
            exerciseJob = MainScope()
            exerciseJob.launch {
                while (true) {
                    adjustExercise()
                    delay(delayMillis)
                }
            }
            true
        }

        binding.addExercise.setOnTouchListener { v, motionEvent ->
            if ((motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) && exerciseJob.isActive) {
                exerciseJob.cancel()
            }
            false
        }

        binding.substractExercise.setOnClickListener {
            increasing = false
            adjustExercise()
        }

        binding.substractExercise.setOnLongClickListener {
            increasing = false
            if (exerciseJob.isActive) {
                exerciseJob.cancel()
            }
            exerciseJob = MainScope()
            exerciseJob.launch {
                while (true) {
                    adjustExercise()
                    delay(delayMillis)
                }
            }
            true
        }

        binding.substractExercise.setOnTouchListener { v, motionEvent ->
            if ((motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) && exerciseJob.isActive) {
                exerciseJob.cancel()
            }
            false
        }

        // The rest buttons repeat the pattern with relaxJob. Here the old loop is cancelled before
        // increasing is set, which comes to the same result.
        binding.addRelax.setOnClickListener {
            increasing = true
            adjustRelax()
        }

        binding.addRelax.setOnLongClickListener {
            if (relaxJob.isActive) {
                relaxJob.cancel()
            }
            increasing = true
            relaxJob = MainScope()
            relaxJob.launch {
                while (true) {
                    adjustRelax()
                    delay(delayMillis)
                }
            }
            true
        }

        binding.addRelax.setOnTouchListener { v, motionEvent ->
            if ((motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) && relaxJob.isActive) {
                relaxJob.cancel()
            }
            false
        }

        binding.substractRelax.setOnClickListener {
            increasing = false
            adjustRelax()
        }

        binding.substractRelax.setOnLongClickListener {
            if (relaxJob.isActive) {
                relaxJob.cancel()
            }
            increasing = false
            relaxJob = MainScope()
            relaxJob.launch {
                while (true) {
                    adjustRelax()
                    delay(delayMillis)
                }
            }
            true
        }

        binding.substractRelax.setOnTouchListener { v, motionEvent ->
            if ((motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) && relaxJob.isActive) {
                relaxJob.cancel()
            }
            false
        }

        binding.startAll.setOnClickListener(ClickListener(1, binding, this))
    }

    /**
     * Marks the start in startCount, turns the start button into cancel and zeroes sessionMillis
     * before the update task begins. In time mode, totalMillis is timeSetting seconds plus 500 ms,
     * so 600 s gives 600500. In repeats mode, repeatsLeft starts from repeatsSetting. The task
     * runs in timeJob or repeatsJob, both of which resetState cancels and renews.
     */
    fun startWorkout() {
        startCount++
        binding.startAll.text = resources.getString(R.string.cancel)
        sessionMillis = 0

        if (timeMode) {
            totalMillis = timeSetting * 1000
            totalMillis += 500
            timeJob.launch(block = CronoTimeUpdatesTask(this))
        } else {
            repeatsLeft = repeatsSetting
            repeatsJob.launch(block = StartCronoUpdatesTask(this))
        }
    }

    @SuppressLint("SetTextI18n")
    fun resetState() {
        binding.addTimeOrRepeats.isEnabled = true
        binding.addTimeOrRepeats.alpha = 1.0f
        binding.substractTimeOrRepeats.isEnabled = true
        binding.substractTimeOrRepeats.alpha = 1.0f
        binding.selectTime.isEnabled = true
        binding.selectRepeats.isEnabled = true

        // The active mode button is drawn at full alpha and the other at 0.2. The number is shown
        // as elapsed time, such as 600 s as 10:00, or as four digits, such as 10 as 0010.
        if (timeMode) {
            binding.selectTime.alpha = 1.0f
            binding.selectRepeats.alpha = 0.2f
            binding.timeRepeatsNumber.text =
                DateUtils.formatElapsedTime(timeSetting.toLong())
            binding.backgroundTimeRepeatsNumber.text =
                backgroundTimeText
        } else {
            binding.selectTime.alpha = 0.2f
            binding.selectRepeats.alpha = 1.0f
            binding.timeRepeatsNumber.text =
                String.format("%04d", repeatsSetting)
            binding.backgroundTimeRepeatsNumber.text =
                backgroundRepeatsText
        }

        binding.addExercise.isEnabled = true
        binding.addExercise.alpha = 1.0f
        binding.substractExercise.isEnabled = true
        binding.substractExercise.alpha = 1.0f
        binding.addRelax.isEnabled = true
        binding.addRelax.alpha = 1.0f
        binding.substractRelax.isEnabled = true
        binding.substractRelax.alpha = 1.0f

        // Shows the time the workout ran; startWorkout() zeroes sessionMillis for the next one.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(sessionMillis.toLong())
        val seconds = TimeUnit.MILLISECONDS.toSeconds(sessionMillis.toLong()) % 60
        val millis = sessionMillis.toLong() % 1000

        // For sessionMillis 75430, minutes is 1, seconds is 75 % 60 = 15 and millis is 430. The
        // display reads 01:15 with :43, because millis / 10 keeps only hundredths.
        binding.time.text = String.format("%02d:%02d", minutes, seconds)
        binding.millisText.text = String.format(":%02d", millis/10)

        // Cancelled scopes are replaced so the next startWorkout can launch into them.
        repeatsJob.cancel()
        repeatsJob = MainScope()

        timeJob.cancel()
        timeJob = MainScope()

        resetMillisTickJob()

        startCount = 0
        highlightWeightDown()
        binding.startAll.text = resources.getString(R.string.empezar)
        // VibrationEffect needs API 26 (O), so older devices use the plain duration overload.
        if (SDK_INT >= O) {
            vibrator.vibrate(VibrationEffect.createOneShot(1200, DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(1200)
        }


        val account = GoogleSignIn.getLastSignedInAccount(this)
        Timber.d("CUENTA DEL USU LLLLLLLLLLLLLLLLL   USU SUSU USUSU      -:$account  $account")
        // A session is written only for a signed-in user. It is weightlifting when either the
        // exercise or rest length is non-zero, and FitnessActivities.OTHER otherwise.
        if (account != null) {
            if (exerciseCount != 0 || relaxCount != 0) {
                insertAndVerifySession(FitnessActivities.WEIGHTLIFTING)
            } else {
                insertAndVerifySession(FitnessActivities.OTHER)
            }
        }
    }

    /**
     * Each call adds a new session because the identifier is a random UUID. The session starts at
     * the current time and ends sessionMillis later, so for 75430 the end is 75.43 s after the
     * start. The insert runs asynchronously on the sessions client of the last signed-in account,
     * and its outcome goes to InsertSuccessListener or InsertFailureListener.
     */
    private fun insertAndVerifySession(activity: String) {
        // Create a session with metadata about the activity.
        val insertRequest = SessionInsertRequest.Builder()
            .setSession(
                Session.Builder().setName("FisioGym Session")
                    .setIdentifier(UUID.randomUUID().toString())
                    .setActivity(activity)
                    .setStartTime(
                        Calendar.getInstance().timeInMillis,
                        TimeUnit.MILLISECONDS
                    )
                    .setEndTime(
                        Calendar.getInstance().timeInMillis + sessionMillis,
                        TimeUnit.MILLISECONDS
                    )
                    .build()
            )
            .build()

        Timber.d("lets gooooooooooooooooooooooooooooooooooo")

        //Insert a session into the history.
        Fitness.getSessionsClient(
            this,
            GoogleSignIn.getLastSignedInAccount(this)
        ).insertSession(insertRequest)
            .addOnSuccessListener(InsertSuccessListener)
            .addOnFailureListener(InsertFailureListener)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the sign-in result is handled here. The permission request from handleSignInResult
        // returns with REQUEST_OAUTH_REQUEST_CODE and goes only through super.
        if (requestCode == RC_SIGN_IN) {

            // SignInSuccessListener only passes the account to Timber, while handleSignInResult
            // reads the result itself.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnSuccessListener(SignInSuccessListener)
            handleSignInResult(task)

        }
    }

    /**
     * getResult throws ApiException when sign-in failed, and the handler reports its status code.
     * On success, fitnessOptions and signedInAccount are rebuilt, and the user is asked to grant
     * the listed data access under REQUEST_OAUTH_REQUEST_CODE.
     */
    private fun handleSignInResult(task: Task<GoogleSignInAccount>) {
        try {
            val account = task.getResult(ApiException::class.java)
            Timber.d("signInResult:failed code= good" + account.email)

            fitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.l, FitnessOptions.ACCESS_WRITE)
                .build()

            signedInAccount = GoogleSignIn.getAccountForExtension(this, fitnessOptions)

            GoogleSignIn.requestPermissions(
                this,
                REQUEST_OAUTH_REQUEST_CODE,
                signedInAccount,
                FitnessOptions.builder()
                    .addDataType(DataType.l, FitnessOptions.ACCESS_READ)
                    .addDataType(DataType.l, FitnessOptions.ACCESS_WRITE)
                    .build()
            )
        } catch (e: ApiException) {
            val message = "signInResult:failed code=" + e.statusCode
            // The status code is passed to every entry of Timber.treeArray.
            for (tree in Timber.treeArray) {
                tree.w(message)
            }
        }

    }

    @SuppressLint("SimpleDateFormat")
    fun adjustTimeOrRepeats() {
        if (timeMode) {
            if (increasing) {
                // Within this method, timeSetting moves only in steps of 5 from 600. It therefore
                // lands exactly on 3595 (shown as 59:55) and on 0, so these equality tests act as
                // bounds.
                if (timeSetting == 3595) {
                    binding.addTimeOrRepeats.alpha = 0.2f
                } else {
                    timeSetting += 5
                    binding.timeRepeatsNumber.text =
                        DateUtils.formatElapsedTime(timeSetting.toLong())
                    binding.addTimeOrRepeats.alpha = 1.0f
                    binding.substractTimeOrRepeats.alpha = 1.0f
                    if (timeSetting == 3595) {
                        binding.addTimeOrRepeats.alpha = 0.2f
                    }
                }
            } else {
                if (timeSetting == 0) {
                    binding.substractTimeOrRepeats.alpha = 0.2f
                } else {
                    timeSetting -= 5
                    binding.timeRepeatsNumber.text =
                        DateUtils.formatElapsedTime(timeSetting.toLong())
                    binding.addTimeOrRepeats.alpha = 1.0f
                    binding.substractTimeOrRepeats.alpha = 1.0f
                    if (timeSetting == 0) {
                        binding.substractTimeOrRepeats.alpha = 0.2f
                    }
                }
            }
        } else {
            if (increasing) {
                // Repeats stay within 0..9999 so they fit four digits. Going from 9998 to 9999
                // shows 9999 and dims the add button.
                if (repeatsSetting == 9999) {
                    binding.addTimeOrRepeats.alpha = 0.2f
                } else {
                    repeatsSetting += 1
                    @SuppressLint("DefaultLocale") val string =
                        String.format("%04d", repeatsSetting)
                    binding.timeRepeatsNumber.text = string
                    binding.addTimeOrRepeats.alpha = 1.0f
                    binding.substractTimeOrRepeats.alpha = 1.0f
                    if (repeatsSetting == 9999) {
                        binding.addTimeOrRepeats.alpha = 0.2f
                    }
                }
            } else {
                if (repeatsSetting == 0) {
                    binding.substractTimeOrRepeats.alpha = 0.2f
                } else {
                    repeatsSetting -= 1
                    @SuppressLint("DefaultLocale") val string =
                        String.format("%04d", repeatsSetting)
                    binding.timeRepeatsNumber.text = string
                    binding.addTimeOrRepeats.alpha = 1.0f
                    binding.substractTimeOrRepeats.alpha = 1.0f
                    if (repeatsSetting == 0) {
                        binding.substractTimeOrRepeats.alpha = 0.2f
                    }
                }
            }
        }
    }

    // Advances the exercise/rest cycle by half a step
    fun tick() {
        // With both lengths set, work and rest alternate. Otherwise only the up/down highlight
        // flips, and nothing counts down or vibrates.
        if (exerciseCount > 0 && relaxCount > 0) {
            if (inWorkPhase) {
                if (phaseFlag) {
                    phaseFlag = false
                    highlightWeightDown()
                } else {
                    phaseFlag = true
                    highlightWeightUp()
                }

                // After a rest sets exerciseTicks to 6.0 for an exerciseCount of 6, the phase ends
                // after 12 calls. Halves of whole numbers are exact in a double, so the == 0.0
                // test is reached.
                exerciseTicks -= .5

                if (exerciseTicks == 0.0) {
                    if (SDK_INT >= O) {
                        vibrator.vibrate(
                            VibrationEffect.createOneShot(
                                500,
                                DEFAULT_AMPLITUDE
                            )
                        )
                    } else {
                        vibrator.vibrate(500)
                    }

                    // Rest starts from relaxCount, so a relaxCount of 3 lasts six calls.
                    inWorkPhase = false
                    restTicks = relaxCount.toDouble()
                }
            } else {
                // During rest, the weight-down and rest images are lit and weight-up is dimmed.
                binding.weightDown.alpha = 1.0f
                binding.weightUp.alpha = .2f
                binding.restImage.alpha = 1.0f

                restTicks -= .5

                if (restTicks == 0.0) {
                    if (SDK_INT >= O) {
                        vibrator.vibrate(
                            VibrationEffect.createOneShot(
                                500,
                                DEFAULT_AMPLITUDE
                            )
                        )
                    } else {
                        vibrator.vibrate(500)
                    }

                    // phaseFlag is reset so that the first half step of the next work phase
                    // highlights weight down.
                    inWorkPhase = true
                    phaseFlag = true
                    exerciseTicks = exerciseCount.toDouble()
                    // In repeats mode, each full work-and-rest cycle uses up one repeat, shown
                    // padded to four digits, such as 0009.
                    if (!timeMode) {
                        repeatsLeft--
                        @SuppressLint("DefaultLocale") val string =
                            String.format("%04d", repeatsLeft)
                        binding.timeRepeatsNumber.text = string
                    }
                }
            }
        } else {
            if (phaseFlag) {
                phaseFlag = false
                highlightWeightDown()
            } else {
                phaseFlag = true
                highlightWeightUp()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        vibrator.cancel()
        // Ends the workout and hold loops too, so none outlives the screen.
        listOf(timeOrRepeatsJob, exerciseJob, relaxJob, repeatsJob, timeJob, countdownJob, millisTickJob).forEach { it.cancel() }
    }

    /**
     * Only vibration stops on pause. The coroutine scopes keep running until resetState or
     * onDestroy cancels them.
     */
    override fun onPause() {
        super.onPause()
        vibrator.cancel()
    }

    /**
     * Lights one weight image and dims the other and the rest image to 0.2. tick calls these on
     * alternate half steps, and resetState uses the down state as the idle look.
     */
    fun highlightWeightDown() {
        binding.weightDown.alpha = 1.0f
        binding.weightUp.alpha = .2f
        binding.restImage.alpha = .2f
    }

    fun highlightWeightUp() {
        binding.weightUp.alpha = 1.0f
        binding.weightDown.alpha = .2f
        binding.restImage.alpha = .2f
    }

    @SuppressLint("SetTextI18n")
    fun adjustExercise() {
        if (increasing) {
            if (exerciseCount == 99) {
                binding.addExercise.alpha = 0.2f
            } else {
                exerciseCount += 1
                binding.exercise.text = String.format("%02d", exerciseCount)
                binding.addExercise.alpha = 1.0f
                binding.substractExercise.alpha = 1.0f

                if (exerciseCount == 99) {
                    binding.addExercise.alpha = 0.2f
                }
            }
        } else {
            if (exerciseCount == 0) {
                binding.substractExercise.alpha = 0.2f
            } else {
                exerciseCount -= 1
                binding.exercise.text = String.format("%02d", exerciseCount)
                binding.addExercise.alpha = 1.0f
                binding.substractExercise.alpha = 1.0f

                if (exerciseCount == 0) {
                    binding.substractExercise.alpha = 0.2f
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun adjustRelax() {
        if (increasing) {
            if (relaxCount == 99) {
                binding.addRelax.alpha = 0.2f
            } else {
                relaxCount += 1
                binding.relax.text = String.format("%02d", relaxCount)
                binding.addRelax.alpha = 1.0f
                binding.substractRelax.alpha = 1.0f

                if (relaxCount == 99) {
                    binding.addRelax.alpha = 0.2f
                }
            }
        } else {
            if (relaxCount == 0) {
                binding.substractRelax.alpha = 0.2f
            } else {
                relaxCount -= 1
                binding.relax.text = String.format("%02d", relaxCount)
                binding.addRelax.alpha = 1.0f
                binding.substractRelax.alpha = 1.0f

                if (relaxCount == 0) {
                    binding.substractRelax.alpha = 0.2f
                }
            }
        }
    }

    /**
     * Shows a modal message with one OK button. NoOpClickListener does nothing, so the button just
     * closes the dialog.
     */
    fun showAlert(message: String) {
        AlertDialog.Builder(this)
            .setTitle("Alert")
            .setMessage(message)
            .setPositiveButton("Ok", NoOpClickListener)
            .create()
            .show()
    }

    /**
     * Cancels anything running in millisTickJob and leaves a fresh scope ready for new work.
     */
    fun resetMillisTickJob() {
        millisTickJob.cancel()

        millisTickJob = MainScope()
    }

    /**
     * RC_SIGN_IN is matched in onActivityResult, and REQUEST_OAUTH_REQUEST_CODE tags the
     * permission request in handleSignInResult.
     */
    companion object {
        private const val RC_SIGN_IN = 1
        private const val REQUEST_OAUTH_REQUEST_CODE = 123
    }
}
