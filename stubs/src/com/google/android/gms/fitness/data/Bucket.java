// Stand-in for com.google.android.gms.fitness.data.Bucket (play-services-fitness is not served
// here): one time bucket of an aggregated read, with one data set per aggregated type.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

public final class Bucket {
    private final List<DataSet> dataSets;

    /** The stand-in's HistoryClient makes them. */
    public Bucket(List<DataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    /** The data set of {@code dataType} in this bucket, or null when the read did not aggregate it. */
    public DataSet getDataSet(DataType dataType) {
        for (DataSet dataSet : dataSets) {
            if (dataSet.getDataType() == dataType) {
                return dataSet;
            }
        }
        return null;
    }
}
