// Stand-in for com.google.android.gms.fitness.data.DataPoint (play-services-fitness is not served
// here): one Value per field of its data type.
package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DataPoint {
    private final DataType dataType;
    private final Map<Field, Value> values = new LinkedHashMap<>();

    /** A point of {@code dataType}, its values unset (the stand-in's HistoryClient fills them). */
    public DataPoint(DataType dataType) {
        this.dataType = dataType;
        for (Field field : dataType.getFields()) {
            values.put(field, new Value(field.getFormat()));
        }
    }

    /** The value of {@code field}; the field must belong to this point's data type. */
    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) {
            throw new IllegalArgumentException(field.getName() + " not a field of " + dataType.getName());
        }
        return value;
    }
}
