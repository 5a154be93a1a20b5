// Stand-in for com.google.android.gms.fitness.request.DataReadRequest (play-services-fitness is
// not served here), written from the app's reads: aggregate(input, output), setTimeRange,
// bucketByTime, build.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The Builder collects pairs of input and output types, a time range and a bucket duration, and
 * build() checks them before copying them into this read-only request. HistoryClient pairs the two
 * type lists by position. A type passed to aggregate twice keeps only its first output.
 */
public class DataReadRequest {
    private final List<DataType> aggregatedDataTypes;
    private final List<DataType> aggregatedOutputTypes;
    private final long startMillis;
    private final long endMillis;
    private final long bucketDurationMillis;

    private DataReadRequest(Builder builder) {
        this.aggregatedDataTypes = Collections.unmodifiableList(new ArrayList<>(builder.inputs));
        this.aggregatedOutputTypes = Collections.unmodifiableList(new ArrayList<>(builder.outputs));
        this.startMillis = builder.startMillis;
        this.endMillis = builder.endMillis;
        this.bucketDurationMillis = builder.bucketDurationMillis;
    }

    /** The input types to aggregate, in the order they were added. */
    public List<DataType> getAggregatedDataTypes() {
        return aggregatedDataTypes;
    }

    /** The aggregate type for each of getAggregatedDataTypes(), at the same position. */
    public List<DataType> getAggregatedOutputDataTypes() {
        return aggregatedOutputTypes;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public long getBucketDuration(TimeUnit timeUnit) {
        return timeUnit.convert(bucketDurationMillis, TimeUnit.MILLISECONDS);
    }

    public static class Builder {
        private final List<DataType> inputs = new ArrayList<>();
        private final List<DataType> outputs = new ArrayList<>();
        private long startMillis;
        private long endMillis;
        private long bucketDurationMillis;

        public Builder() {
        }

        /** Aggregates points of {@code inputDataType} into {@code outputDataType}, one per bucket. */
        public Builder aggregate(DataType inputDataType, DataType outputDataType) {
            if (!DataType.getAggregatesForInput(inputDataType).contains(outputDataType)) {
                throw new IllegalArgumentException("Invalid output aggregate data type specified: "
                        + inputDataType.getName() + " -> " + outputDataType.getName());
            }
            if (!inputs.contains(inputDataType)) {
                inputs.add(inputDataType);
                outputs.add(outputDataType);
            }
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit timeUnit) {
            this.startMillis = timeUnit.toMillis(start);
            this.endMillis = timeUnit.toMillis(end);
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit timeUnit) {
            if (duration <= 0) {
                throw new IllegalArgumentException("Must specify a valid minimum duration for an activity segment: " + duration);
            }
            this.bucketDurationMillis = timeUnit.toMillis(duration);
            return this;
        }

        public DataReadRequest build() {
            if (startMillis <= 0 || endMillis <= startMillis) {
                throw new IllegalStateException("Invalid start/end time: " + startMillis + " .. " + endMillis);
            }
            if (inputs.isEmpty()) {
                throw new IllegalStateException("Must add at least one data source (aggregated or detailed)");
            }
            if (bucketDurationMillis <= 0) {
                throw new IllegalStateException("Must specify a valid bucketing strategy while requesting aggregation");
            }
            return new DataReadRequest(this);
        }
    }
}
