// Stand-in for com.google.android.gms.fitness.HistoryClient (play-services-fitness is not served
// here), written from the app's call readData(DataReadRequest). It is the device's fitness
// history: points are recorded with record(...) (by a run or a test, as a phone's sensors would),
// and readData aggregates the recorded points of each requested type into the requested time
// buckets: a sum for step counts and calories, average/max/min for heart rate. Reading needs an
// account granted read access to every requested type (GoogleSignIn.requestPermissions with
// FitnessOptions); otherwise the task fails with SIGN_IN_REQUIRED, as the service would.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public class HistoryClient {
    /** Recorded points of each application (one per run, and one per Robolectric test). */
    private static final Map<Context, List<Recorded>> HISTORY = new WeakHashMap<>();

    private final Context context;
    private final GoogleSignInAccount account;

    HistoryClient(Context context, GoogleSignInAccount account) {
        this.context = context.getApplicationContext();
        this.account = account;
    }

    /**
     * Records one reading of {@code dataType} taken at {@code timeMillis}: steps or calories
     * (TYPE_STEP_COUNT_DELTA, TYPE_CALORIES_EXPENDED) or a heart rate in beats per minute
     * (TYPE_HEART_RATE_BPM).
     */
    public static void record(Context context, DataType dataType, long timeMillis, float value) {
        if (DataType.getAggregatesForInput(dataType).isEmpty()) {
            throw new IllegalArgumentException("not a recordable type: " + dataType.getName());
        }
        synchronized (HISTORY) {
            Context app = context.getApplicationContext();
            List<Recorded> points = HISTORY.get(app);
            if (points == null) {
                points = new ArrayList<>();
                HISTORY.put(app, points);
            }
            points.add(new Recorded(dataType, timeMillis, value));
        }
    }

    /**
     * Reads the request's range in buckets of its bucket duration (the last one ends at the
     * range's end). Each bucket holds one data set per aggregated type, with one point when any
     * reading of the input type was taken inside the bucket, else none.
     */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        return Tasks.call(() -> {
            for (DataType input : request.getAggregatedDataTypes()) {
                if (account == null || !account.getGrantedScopes().contains(FitnessOptions.scopeFor(input, FitnessOptions.ACCESS_READ))) {
                    throw new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED,
                            "no read access to " + input.getName()));
                }
            }
            List<Recorded> points;
            synchronized (HISTORY) {
                List<Recorded> recorded = HISTORY.get(context);
                points = recorded == null ? new ArrayList<>() : new ArrayList<>(recorded);
            }
            long start = request.getStartTime(TimeUnit.MILLISECONDS);
            long end = request.getEndTime(TimeUnit.MILLISECONDS);
            long step = request.getBucketDuration(TimeUnit.MILLISECONDS);
            List<Bucket> buckets = new ArrayList<>();
            for (long bucketStart = start; bucketStart < end; bucketStart += step) {
                long bucketEnd = Math.min(bucketStart + step, end);
                List<DataSet> dataSets = new ArrayList<>();
                for (int i = 0; i < request.getAggregatedDataTypes().size(); i++) {
                    dataSets.add(aggregate(request.getAggregatedDataTypes().get(i),
                            request.getAggregatedOutputDataTypes().get(i), points, bucketStart, bucketEnd));
                }
                buckets.add(new Bucket(dataSets));
            }
            return new DataReadResponse(buckets);
        });
    }

    private static DataSet aggregate(DataType input, DataType output, List<Recorded> points, long start, long end) {
        DataSet dataSet = new DataSet(output);
        int count = 0;
        float sum = 0;
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (Recorded point : points) {
            if (point.dataType == input && point.timeMillis >= start && point.timeMillis < end) {
                count++;
                sum += point.value;
                max = Math.max(max, point.value);
                min = Math.min(min, point.value);
            }
        }
        if (count == 0) {
            return dataSet;
        }
        DataPoint dataPoint = new DataPoint(output);
        if (output == DataType.AGGREGATE_HEART_RATE_SUMMARY) {
            dataPoint.getValue(Field.FIELD_AVERAGE).setFloat(sum / count);
            dataPoint.getValue(Field.FIELD_MAX).setFloat(max);
            dataPoint.getValue(Field.FIELD_MIN).setFloat(min);
        } else {
            Field field = output.getFields().get(0);
            if (field.getFormat() == Field.FORMAT_INT32) {
                dataPoint.getValue(field).setInt(Math.round(sum));
            } else {
                dataPoint.getValue(field).setFloat(sum);
            }
        }
        dataSet.add(dataPoint);
        return dataSet;
    }

    private static final class Recorded {
        final DataType dataType;
        final long timeMillis;
        final float value;

        Recorded(DataType dataType, long timeMillis, float value) {
            this.dataType = dataType;
            this.timeMillis = timeMillis;
            this.value = value;
        }
    }
}
