/*
 * Holds one set of fitness readings (steps, calories, and average, maximum and minimum heart rate)
 * plus a loading-completed flag, as a mutable Serializable value. Gson annotations map each field
 * to a JSON key of the same name. The readings are nullable Integers, while the flag is a
 * primitive boolean. equals, hashCode, toString and the full constructor all handle the fields in
 * one order: steps, calories, heart rate average, maximum, minimum, then the flag.
 */
package nz.co.torlalio.fitness;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class FitnessData implements Serializable {
    @Expose
    @SerializedName("calories")
    private Integer calories;
    @Expose
    @SerializedName("heartRateAvg")
    private Integer heartRateAvg;
    @Expose
    @SerializedName("heartRateMax")
    private Integer heartRateMax;
    @Expose
    @SerializedName("heartRateMin")
    private Integer heartRateMin;
    @Expose
    @SerializedName("loadingCompleted")
    private boolean loadingCompleted;
    @Expose
    @SerializedName("steps")
    private Integer steps;

    public final Integer getCalories() {
        return this.calories;
    }

    public final Integer getHeartRateAvg() {
        return this.heartRateAvg;
    }

    public final Integer getHeartRateMax() {
        return this.heartRateMax;
    }

    public final Integer getHeartRateMin() {
        return this.heartRateMin;
    }

    public final boolean isLoadingCompleted() {
        return this.loadingCompleted;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FitnessData)) {
            return false;
        }
        FitnessData fitnessData = (FitnessData) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two instances with every reading
        // missing and the same flag compare equal.
        return Intrinsics.areEqual(this.steps, fitnessData.steps) && Intrinsics.areEqual(this.calories, fitnessData.calories) && Intrinsics.areEqual(this.heartRateAvg, fitnessData.heartRateAvg) && Intrinsics.areEqual(this.heartRateMax, fitnessData.heartRateMax) && Intrinsics.areEqual(this.heartRateMin, fitnessData.heartRateMin) && this.loadingCompleted == fitnessData.loadingCompleted;
    }

    public final Integer getSteps() {
        return this.steps;
    }

    public final void setCalories(Integer calories) {
        this.calories = calories;
    }

    public final void setHeartRateAvg(Integer heartRateAvg) {
        this.heartRateAvg = heartRateAvg;
    }

    /**
     * Every field has a setter, so changing an instance after it is put in a hash-based collection
     * changes its hash and can make it unfindable there.
     */
    @Override
    public int hashCode() {
        Integer steps = this.steps;
        // Each null reading counts as 0, and each step multiplies by 31 with silent int overflow.
        // For steps 1, every other reading null and the flag true, the running value goes 31, 961,
        // 29791, 923521, 28629151, and the final hash is 28629152.
        int hashCode = (steps == null ? 0 : steps.hashCode()) * 31;
        Integer calories = this.calories;
        int hashCode2 = (hashCode + (calories == null ? 0 : calories.hashCode())) * 31;
        Integer heartRateAvg = this.heartRateAvg;
        int hashCode3 = (hashCode2 + (heartRateAvg == null ? 0 : heartRateAvg.hashCode())) * 31;
        Integer heartRateMax = this.heartRateMax;
        int hashCode4 = (hashCode3 + (heartRateMax == null ? 0 : heartRateMax.hashCode())) * 31;
        Integer heartRateMin = this.heartRateMin;
        int hashCode5 = (hashCode4 + (heartRateMin == null ? 0 : heartRateMin.hashCode())) * 31;
        return hashCode5 + (this.loadingCompleted ? 1 : 0);
    }

    public final void setHeartRateMax(Integer heartRateMax) {
        this.heartRateMax = heartRateMax;
    }

    public final void setHeartRateMin(Integer heartRateMin) {
        this.heartRateMin = heartRateMin;
    }

    public final void setLoadingCompleted(boolean loadingCompleted) {
        this.loadingCompleted = loadingCompleted;
    }

    public final void setSteps(Integer steps) {
        this.steps = steps;
    }

    @Override
    public String toString() {
        Integer steps = this.steps;
        Integer calories = this.calories;
        Integer heartRateAvg = this.heartRateAvg;
        Integer heartRateMax = this.heartRateMax;
        Integer heartRateMin = this.heartRateMin;
        boolean loadingCompleted = this.loadingCompleted;
        // Missing readings print as null, for example FitnessData(steps=null, calories=120, ...).
        return "FitnessData(steps=" + steps + ", calories=" + calories + ", heartRateAvg=" + heartRateAvg + ", heartRateMax=" + heartRateMax + ", heartRateMin=" + heartRateMin + ", loadingCompleted=" + loadingCompleted + ")";
    }

    /**
     * Stores every argument as given; null readings are accepted.
     */
    public FitnessData(Integer steps, Integer calories, Integer heartRateAvg, Integer heartRateMax, Integer heartRateMin, boolean loadingCompleted) {
        this.steps = steps;
        this.calories = calories;
        this.heartRateAvg = heartRateAvg;
        this.heartRateMax = heartRateMax;
        this.heartRateMin = heartRateMin;
        this.loadingCompleted = loadingCompleted;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with its default
    public FitnessData(Integer steps, Integer calories, Integer heartRateAvg, Integer heartRateMax, Integer heartRateMin, boolean loadingCompleted, int mask, DefaultConstructorMarker marker) {
        // For example, mask 3 nulls steps and calories, and mask 32 forces the flag to false; the
        // marker argument is never read.
        this((mask & 1) != 0 ? null : steps, (mask & 2) != 0 ? null : calories, (mask & 4) != 0 ? null : heartRateAvg, (mask & 8) != 0 ? null : heartRateMax, (mask & 16) != 0 ? null : heartRateMin, (mask & 32) != 0 ? false : loadingCompleted);
    }
}
