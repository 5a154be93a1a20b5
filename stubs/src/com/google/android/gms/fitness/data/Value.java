// Stand-in for com.google.android.gms.fitness.data.Value (play-services-fitness is not served
// here): one field's value in a data point, read as the field's format.
package com.google.android.gms.fitness.data;

/**
 * Holds one field's value as a float; each getter and setter throws IllegalStateException unless
 * the field's format matches.
 */
public final class Value {
    private final int format;
    private float value;

    Value(int format) {
        this.format = format;
    }

    public int asInt() {
        if (format != Field.FORMAT_INT32) {
            throw new IllegalStateException("Value is not in int format");
        }
        return (int) value;
    }

    public float asFloat() {
        if (format != Field.FORMAT_FLOAT) {
            throw new IllegalStateException("Value is not in float format");
        }
        return value;
    }

    public void setInt(int value) {
        if (format != Field.FORMAT_INT32) {
            throw new IllegalStateException("Attempting to set an int value to a field that is not in INT32 format.");
        }
        this.value = value;
    }

    public void setFloat(float value) {
        if (format != Field.FORMAT_FLOAT) {
            throw new IllegalStateException("Attempting to set a float value to a field that is not in FLOAT format.");
        }
        this.value = value;
    }
}
