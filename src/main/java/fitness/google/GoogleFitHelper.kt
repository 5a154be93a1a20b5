/*
 * Reads Google Fit history for the app's classes and for recent days, and manages the Google
 * sign-in and the stored banner flag that gate that access. Each read first checks that the last
 * signed-in account holds the permissions in fitnessOptions. It then runs an asynchronous
 * aggregate query through the history client and reports back through a callback. Per-class
 * results are written into the class object itself, not returned. Recent-day results are collected
 * into a SparseArray keyed by bucket order. The banner methods share one preference key.
 */
package fitness.google

import android.app.Activity
import android.util.Log
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.FitnessOptions
import nz.co.torlalio.App
import nz.co.torlalio.common.TSGSharedPreferences
import nz.co.torlalio.fitness.FitnessData
import nz.co.torlalio.schedule.model.TorlalioClass
import org.joda.time.DateTime
import logging.LogTag
import java.util.concurrent.TimeUnit

class GoogleFitHelper(private val app: App, private val preferences: TSGSharedPreferences) {

    /**
     * Receives one entry per daily bucket, keyed 0, 1, 2… in the order the response lists the
     * buckets.
     */
    interface DataCallback { fun onDataReady(data: SparseArray<FitnessData>) }
    /**
     * Receives the position value that was passed into resolveFitnessData, so the caller can tell
     * which item finished.
     */
    interface SyncCallback { fun onSynced(position: Int) }

    /**
     * Shared by every permission check and by the permission request, so what is asked for and
     * what is checked are the same four read-only data types.
     */
    private val fitnessOptions: FitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
            .build()

    /**
     * Gives local midnight on the first day of the previous month; for example, at 10:30 on 15
     * March it gives 1 February 00:00:00.000. Subtracting the month first and then setting day 1
     * avoids any clamping on shorter months.
     */
    private fun lastMonthStartMillis(): Long {
        return DateTime()
                .minusMonths(1)
                .withDayOfMonth(1)
                .withHourOfDay(0)
                .withMinuteOfHour(0)
                .withSecondOfMinute(0)
                .withMillisOfSecond(0)
                .millis
    }

    /**
     * Without the fitness permissions it returns at once and never calls the callback; otherwise
     * the callback runs once the read finishes, whether it succeeded or failed.
     */
    private fun fetchClassFitness(cwClass: TorlalioClass, callback: SyncCallback?, position: Int) {
        if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(app), fitnessOptions)) {
            return
        }
        val startTime = cwClass.startDate.millis
        // Duration is in minutes, so a 45-minute class gives 45 × 60 × 1000 = 2,700,000 ms after
        // the start.
        val endTime = startTime + cwClass.duration * 60 * 1000

        val readRequest = com.google.android.gms.fitness.request.DataReadRequest.Builder()
                .aggregate(DataType.TYPE_CALORIES_EXPENDED, DataType.AGGREGATE_CALORIES_EXPENDED)
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .aggregate(DataType.TYPE_HEART_RATE_BPM, DataType.AGGREGATE_HEART_RATE_SUMMARY)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .bucketByTime(cwClass.duration, TimeUnit.MINUTES)
                .build()

        com.google.android.gms.fitness.Fitness.getHistoryClient(app, GoogleSignIn.getLastSignedInAccount(app)!!)
                .readData(readRequest)
                .addOnSuccessListener { dataReadResponse ->
                    cwClass.setFitnessData(FitnessData(null, null, null, null, null, false))
                    if (dataReadResponse.getBuckets().size > 0) {
                        // Only the last bucket is read; with one class-length bucket this is the
                        // whole class.
                        val bucket = dataReadResponse.getBuckets()[dataReadResponse.getBuckets().size - 1]
                        if (bucket.getDataSet(DataType.TYPE_STEP_COUNT_DELTA) != null) {
                            if ((dataReadResponse.getBuckets()[dataReadResponse.getBuckets().size - 1]).getDataSet(DataType.TYPE_STEP_COUNT_DELTA)!!.getDataPoints().size > 0)
                                cwClass.getFitnessData()!!.steps =
                                        (dataReadResponse.getBuckets()[dataReadResponse.getBuckets().size - 1])
                                                .getDataSet(DataType.TYPE_STEP_COUNT_DELTA)!!
                                                .getDataPoints()[0]
                                                .getValue(com.google.android.gms.fitness.data.Field.FIELD_STEPS)
                                                .asInt()
                        }
                        if (bucket.getDataSet(DataType.TYPE_CALORIES_EXPENDED) != null) {
                            if ((dataReadResponse.getBuckets()[dataReadResponse.getBuckets().size - 1]).getDataSet(DataType.TYPE_CALORIES_EXPENDED)!!.getDataPoints().size > 0)
                                cwClass.getFitnessData()!!.calories =
                                        (dataReadResponse.getBuckets()[dataReadResponse.getBuckets().size - 1])
                                                .getDataSet(DataType.TYPE_CALORIES_EXPENDED)!!
                                                .getDataPoints()[0]
                                                .getValue(com.google.android.gms.fitness.data.Field.FIELD_CALORIES)
                                                .asFloat()
                                                .toInt()
                        }
                        // Heart rate is looked up under the summary type, because that is the
                        // aggregate type requested above; its single data point holds average, max
                        // and min.
                        if (bucket.getDataSet(DataType.AGGREGATE_HEART_RATE_SUMMARY) != null) {
                            if ((dataReadResponse.getBuckets()[dataReadResponse.getBuckets().size - 1]).getDataSet(DataType.AGGREGATE_HEART_RATE_SUMMARY)!!.getDataPoints().size > 0) {
                                cwClass.getFitnessData()!!.heartRateAvg =
                                        (dataReadResponse.getBuckets()[dataReadResponse.getBuckets().size - 1])
                                                .getDataSet(DataType.AGGREGATE_HEART_RATE_SUMMARY)!!
                                                .getDataPoints()[0]
                                                .getValue(com.google.android.gms.fitness.data.Field.FIELD_AVERAGE)
                                                .asFloat()
                                                .toInt()
                                cwClass.getFitnessData()!!.heartRateMax =
                                        (dataReadResponse.getBuckets()[dataReadResponse.getBuckets().size - 1])
                                                .getDataSet(DataType.AGGREGATE_HEART_RATE_SUMMARY)!!
                                                .getDataPoints()[0]
                                                .getValue(com.google.android.gms.fitness.data.Field.FIELD_MAX)
                                                .asFloat()
                                                .toInt()
                                cwClass.getFitnessData()!!.heartRateMin =
                                        (dataReadResponse.getBuckets()[dataReadResponse.getBuckets().size - 1])
                                                .getDataSet(DataType.AGGREGATE_HEART_RATE_SUMMARY)!!
                                                .getDataPoints()[0]
                                                .getValue(com.google.android.gms.fitness.data.Field.FIELD_MIN)
                                                .asFloat()
                                                .toInt()
                            }
                        }
                    }
                }
                .addOnFailureListener { e ->
                    Log.e(LogTag.tagOf(this), "onFailure()", e)
                }
                .addOnCompleteListener { task ->
                    callback?.onSynced(position)
                }
    }

    /**
     * A plain entry point that uses position 0 for the callback.
     */
    fun loadFitnessData(cwClass: TorlalioClass, callback: SyncCallback?, force: Boolean): FitnessData? {
        return resolveFitnessData(cwClass, callback, 0, force)
    }

    /**
     * Returns null on every path; the data arrives later inside cwClass, and the caller learns of
     * it through the callback.
     */
    fun resolveFitnessData(cwClass: TorlalioClass, callback: SyncCallback?, position: Int, force: Boolean): FitnessData? {
        // Classes without a booking, and classes whose start plus duration is still in the future,
        // are skipped with no fetch and no callback.
        if (cwClass.sessionBookingId == null
                || (cwClass.startDate.millis + cwClass.getDurationMillis()) > DateTime().millis) {
            return null
        }
        // Fetches only when the class has no data yet; the else branch reads the value and
        // discards it.
        if (cwClass.getFitnessData() == null) {
            fetchClassFitness(cwClass, callback, position)
        } else {
            cwClass.getFitnessData()
        }
        // With force set, a fetch starts here even if one was just started above, so the callback
        // can run twice for the same position.
        if (force) {
            fetchClassFitness(cwClass, callback, position)
        }
        return null
    }

    /**
     * Returns false when permissions are missing and nothing is requested; true means the request
     * was started and the listener will be called later.
     */
    fun readRecentBuckets(listener: DataCallback): Boolean {
        if (!hasFitnessPermission()) {
            return false
        }
        // The range spans from the start of last month up to now, cut into one-day buckets, so the
        // final bucket covers only part of today.
        val startTime = lastMonthStartMillis()
        val endTime = DateTime().millis

        val readRequest = com.google.android.gms.fitness.request.DataReadRequest.Builder()
                .aggregate(DataType.TYPE_CALORIES_EXPENDED, DataType.AGGREGATE_CALORIES_EXPENDED)
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .bucketByTime(1, TimeUnit.DAYS)
                .build()

        val data = SparseArray<FitnessData>()
        // Counts buckets as they are read and is used as the SparseArray key; it is captured and
        // changed inside the success listener.
        var i = 0
        com.google.android.gms.fitness.Fitness.getHistoryClient(app, GoogleSignIn.getLastSignedInAccount(app)!!)
                .readData(readRequest)
                .addOnSuccessListener { dataReadResponse ->
                    for (bucket in dataReadResponse.getBuckets()) {
                        // Each day begins with all fields null, so a day with no data points still
                        // gets an entry with null steps and calories.
                        val fitnessData = FitnessData(null, null, null, null, null, false)
                        if (bucket.getDataSet(DataType.TYPE_STEP_COUNT_DELTA) != null) {
                            if (bucket.getDataSet(DataType.TYPE_STEP_COUNT_DELTA)!!.getDataPoints().size > 0)
                                fitnessData.steps = bucket.getDataSet(DataType.TYPE_STEP_COUNT_DELTA)!!.getDataPoints()[0].getValue(com.google.android.gms.fitness.data.Field.FIELD_STEPS).asInt()
                        }
                        if (bucket.getDataSet(DataType.TYPE_CALORIES_EXPENDED) != null) {
                            if (bucket.getDataSet(DataType.TYPE_CALORIES_EXPENDED)!!.getDataPoints().size > 0)
                                fitnessData.calories =
                                        bucket.getDataSet(DataType.TYPE_CALORIES_EXPENDED)!!.getDataPoints()[0].getValue(com.google.android.gms.fitness.data.Field.FIELD_CALORIES).asFloat().toInt()
                        }
                        data.put(i, fitnessData)
                        i++
                    }
                }
                .addOnFailureListener { e ->
                    Log.e(LogTag.tagOf(this), "onFailure()", e)
                }
                .addOnCompleteListener { task ->
                    listener.onDataReady(data)
                }
        return true
    }

    // Removes the "SupportLifecycleFragmentImpl" fragment if it is attached.
    fun removeLifecycleFragment(fragmentManager: FragmentManager) {
        val fragment = fragmentManager.findFragmentByTag("SupportLifecycleFragmentImpl")
        if (fragment != null) {
            // commit() schedules the removal on the fragment manager instead of running it at
            // once.
            fragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    /**
     * signIn stores true under the banner key, and the next line then overwrites it with false, so
     * false is what remains.
     */
    fun dismissBanner(activity: Activity) {
        signIn(activity)
        preferences.putBoolean("google_banner_dismissed", false)
    }

    /**
     * Returns false when the permissions are already held, and true once the permission request
     * has been launched.
     */
    fun requestSignIn(fragment: Fragment): Boolean {
        if (GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(app), fitnessOptions)) {
            return false
        }
        // The result is delivered to the fragment with request code 2, so whatever handles that
        // result must match this value.
        GoogleSignIn.requestPermissions(
                fragment,
                2,
                GoogleSignIn.getLastSignedInAccount(fragment.requireContext()),
                fitnessOptions)
        return true
    }

    /**
     * If an account is signed in, it revokes that account's access, including the fitness
     * extension; only success is logged. The banner flag is set in every case.
     */
    fun signIn(activity: Activity) {
        if (GoogleSignIn.getLastSignedInAccount(activity) != null) {
            val signInOptions = GoogleSignInOptions.Builder()
                    .addExtension(fitnessOptions)
                    .build()
            val mGoogleSignInClient = GoogleSignIn.getClient(activity, signInOptions)

            // Revocation runs asynchronously, so the preference write below can happen before it
            // completes.
            mGoogleSignInClient.revokeAccess()
                    .addOnSuccessListener { v ->
                        Log.d(LogTag.tagOf(this), "Google Fit disconnect: success()")
                    }
        }
        preferences.putBoolean("google_banner_dismissed", true)
    }

    /**
     * Reads false when the key has never been written.
     */
    fun isBannerDismissed(): Boolean {
        return preferences.getBoolean("google_banner_dismissed", false)
    }

    fun hasFitnessPermission(): Boolean {
        return GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(app), fitnessOptions)
    }

    fun markBannerDismissed() {
        preferences.putBoolean("google_banner_dismissed", true)
    }

    companion object
}
