// Stand-in for com.google.android.gms.fitness.data.DataType (play-services-fitness is not served
// here), with the types the app reads: step count and calories (whose aggregates are the same
// types, as in Google Fit) and heart rate (aggregated into a summary of average, max and min).
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", Field.FIELD_STEPS);
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = TYPE_STEP_COUNT_DELTA;
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", Field.FIELD_CALORIES);
    public static final DataType AGGREGATE_CALORIES_EXPENDED = TYPE_CALORIES_EXPENDED;
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm", Field.FIELD_BPM);
    public static final DataType AGGREGATE_HEART_RATE_SUMMARY = new DataType("com.google.heart_rate.summary",
            Field.FIELD_AVERAGE, Field.FIELD_MAX, Field.FIELD_MIN);

    private final String name;
    private final List<Field> fields;

    private DataType(String name, Field... fields) {
        this.name = name;
        this.fields = Collections.unmodifiableList(Arrays.asList(fields));
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }

    /** The aggregate types that points of {@code inputDataType} can be aggregated into. */
    public static List<DataType> getAggregatesForInput(DataType inputDataType) {
        if (inputDataType == TYPE_HEART_RATE_BPM) {
            return Collections.singletonList(AGGREGATE_HEART_RATE_SUMMARY);
        }
        if (inputDataType == TYPE_STEP_COUNT_DELTA || inputDataType == TYPE_CALORIES_EXPENDED) {
            return Collections.singletonList(inputDataType);
        }
        return Collections.emptyList();
    }
}
