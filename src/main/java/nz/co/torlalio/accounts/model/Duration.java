/*
 * Immutable pairing of a count with a display label; both are set once in the constructor and only
 * read afterwards.
 */
package nz.co.torlalio.accounts.model;

import java.io.Serializable;

public class Duration implements Serializable {

    private String label;

    private int count;

    public Duration(int count, String label) {
        this.count = count;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }
}
