package nz.co.torlalio.schedule.model;

/**
 * One row of the filter panel: a category's name and its chosen values; inactive when the
 * category lets every value through.
 */
public class FilterItem {
    private final String categoryName;
    private final String valuesText;
    private final boolean inactive;

    public FilterItem(String categoryName, String valuesText, boolean inactive) {
        this.categoryName = categoryName;
        this.valuesText = valuesText;
        this.inactive = inactive;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getValuesText() {
        return valuesText;
    }

    public boolean isInactive() {
        return inactive;
    }
}
