/*
 * Holds a badge count read from the JSON field "count". The constructor starts it at 0.
 */
package nz.co.torlalio.common.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BadgeCount implements Serializable {
    @SerializedName("count")
    private Integer count;

    public BadgeCount() {
        count = 0;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
