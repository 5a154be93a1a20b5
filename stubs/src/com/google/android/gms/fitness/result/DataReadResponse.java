// Stand-in for com.google.android.gms.fitness.result.DataReadResponse (play-services-fitness is
// not served here): the buckets of an aggregated read.
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.Bucket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataReadResponse {
    private final List<Bucket> buckets;

    /** The stand-in's HistoryClient makes it. */
    public DataReadResponse(List<Bucket> buckets) {
        this.buckets = Collections.unmodifiableList(new ArrayList<>(buckets));
    }

    /** Every bucket of the requested range, in time order, empty ones included. */
    public List<Bucket> getBuckets() {
        return buckets;
    }
}
