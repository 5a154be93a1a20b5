/*
 * Holds the two monthly goals as boxed Integers, so an unset goal stays null rather than 0; the
 * constructor builds one directly, for example new GoalsResult(12, null) for a visits goal without
 * a classes goal.
 */
package activitydata;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The member's monthly goals (GET V4/ActivityGoal/{memberId}); null where no goal is set.
 */
public final class GoalsResult implements Serializable {
    @SerializedName("visitsPerMonth")
    private Integer visitsPerMonth;
    @SerializedName("classesPerMonth")
    private Integer classesPerMonth;

    public GoalsResult(Integer visitsPerMonth, Integer classesPerMonth) {
        this.visitsPerMonth = visitsPerMonth;
        this.classesPerMonth = classesPerMonth;
    }

    public Integer getVisitsPerMonth() {
        return visitsPerMonth;
    }

    public Integer getClassesPerMonth() {
        return classesPerMonth;
    }
}
