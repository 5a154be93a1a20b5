/*
 * Maps the activity response through Gson: each nested class mirrors one JSON object and every
 * class is Serializable, so the whole tree can be put in a Bundle or Intent. Getters hand back the
 * held objects and maps themselves, not copies. A key missing from the JSON leaves an object field
 * null and a primitive int field 0; boxed Integer fields stay null, so a missing value can be told
 * apart from zero.
 */
package activitydata;

import java.io.Serializable;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

/**
 * The member's activity (GET V4/Activity/{memberId}, also the answer to a goal update): the goals
 * of the two rings, this month's and last month's counts against them, the goal settings and the
 * visits and classes of each day, keyed "yyyy-MM-dd".
 */
public final class ActivitiesResult implements Serializable {
    /**
     * Holds the ring goals; null if the response has no summary object.
     */
    @SerializedName("summary")
    private Summary summary;
    @SerializedName("overview")
    private Overview overview;
    @SerializedName("settings")
    private Settings settings;
    @SerializedName("dailyVisits")
    private HashMap<String, Integer> dailyVisits;
    @SerializedName("dailyClasses")
    private HashMap<String, Integer> dailyClasses;

    public Summary getSummary() {
        return summary;
    }

    public Overview getOverview() {
        return overview;
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * Returns the held map, which is null when the key is absent.
     */
    public HashMap<String, Integer> getDailyVisits() {
        return dailyVisits;
    }

    public HashMap<String, Integer> getDailyClasses() {
        return dailyClasses;
    }

    /**
     * Wraps the single Ring of goals.
     */
    public static final class Summary implements Serializable {
        @SerializedName("ring")
        private Ring ring;

        public Ring getRing() {
            return ring;
        }
    }

    /** The goal of each ring: activities (classes) and visits. */
    public static final class Ring implements Serializable {
        @SerializedName("activities")
        private Count activities;
        @SerializedName("visits")
        private Count visits;

        public Count getActivities() {
            return activities;
        }

        public Count getVisits() {
            return visits;
        }
    }

    public static final class Count implements Serializable {
        /**
         * Primitive, so a missing count reads as 0.
         */
        @SerializedName("count")
        private int count;

        public int getCount() {
            return count;
        }
    }

    /** summary is this month, visits last month. */
    public static final class Overview implements Serializable {
        @SerializedName("summary")
        private RingSnapshot summary;
        @SerializedName("visits")
        private RingSnapshot visits;

        public RingSnapshot getSummary() {
            return summary;
        }

        public RingSnapshot getVisits() {
            return visits;
        }
    }

    /** One month: visits (primary) and classes (alternate), each with its goal. */
    public static final class RingSnapshot implements Serializable {
        @SerializedName("primaryActivity")
        private Progress primaryActivity;
        @SerializedName("alternateActivity")
        private Progress alternateActivity;

        public Progress getPrimaryActivity() {
            return primaryActivity;
        }

        public Progress getAlternateActivity() {
            return alternateActivity;
        }
    }

    public static final class Progress implements Serializable {
        /**
         * Boxed, so a missing visit count stays null; callers must check before unboxing.
         */
        @SerializedName("visitCount")
        private Integer visitCount;
        /**
         * Primitive, so a missing goal reads as 0.
         */
        @SerializedName("yearGoal")
        private int yearGoal;

        public Integer getVisitCount() {
            return visitCount;
        }

        public int getYearGoal() {
            return yearGoal;
        }
    }

    public static final class Settings implements Serializable {
        @SerializedName("goals")
        private Goals goals;

        public Goals getGoals() {
            return goals;
        }
    }

    public static final class Goals implements Serializable {
        @SerializedName("visits")
        private GoalValue visits;
        @SerializedName("classes")
        private GoalValue classes;

        public GoalValue getVisits() {
            return visits;
        }

        public GoalValue getClasses() {
            return classes;
        }
    }

    public static final class GoalValue implements Serializable {
        /**
         * Null when no goal value was sent; unboxing it without a check throws
         * NullPointerException.
         */
        @SerializedName("value")
        private Integer value;

        public Integer getValue() {
            return value;
        }
    }
}
