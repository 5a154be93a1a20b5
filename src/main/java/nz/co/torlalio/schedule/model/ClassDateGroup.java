/*
 * Groups one day's classes under an ISO date string, so a list section can show a date heading
 * with its sessions. The branch of the whole group comes from its first class. Two groups count as
 * the same when their date, branch and session ids in order agree.
 */
package nz.co.torlalio.schedule.model;

import java.util.ArrayList;

import app.core.DateFormats;

public class ClassDateGroup
{
    private String date;
    private ArrayList classes;

    public ClassDateGroup(String date, ArrayList classes) {
        this.date = date;
        this.classes = classes;
    }

    public void addClass(TorlalioClass cc) {
        classes.add(cc);
    }

    /**
     * The list must hold at least one class, since get(0) on an empty list throws.
     */
    public int getBranchId() {
        return ((TorlalioClass) classes.get(0)).getBranchId();
    }

    public ArrayList<TorlalioClass> getClasses() {
        return classes;
    }

    public String getDate() {
        return date;
    }

    public String getDisplayDate() {
        if (date != null) {
            // Parses the stored ISO date and prints it in the long day-and-date format.
            return DateFormats.dayDateLong.print(DateFormats.isoDate.parseDateTime(date));
        }
        return "";
    }

    // Same date and branch; sessions are only compared when both groups hold the same number of classes
    public boolean isSameGroup(ClassDateGroup g) {
        // A null date on this group matches whatever date g has, and g must not be null.
        if ((date == null || date.equals(g.getDate())) && getBranchId() == g.getBranchId()) {
            if (g.getClasses().size() == getClasses().size()) {
                for(int i=0; i<getClasses().size(); i++) {
                    if (!((TorlalioClass) getClasses().get(i)).isSameSession((TorlalioClass) g.getClasses().get(i))) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
