/*
 * Holds one filter option: a fixed display name and a mutable selected flag that
 * FilterValueAdapter reads to decide whether a tick shows.
 */
package nz.co.torlalio.schedule.model;

public class FilterValue {

    private String name;
    private boolean selected;

    public FilterValue(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
