/*
 * Supplies the booking adapter's day sections and turns branch ids into display names.
 */
package nz.co.torlalio.schedule.model;

import java.io.Serializable;
import java.util.List;

public interface MyBookingSectionDataSource extends Serializable {

    String getBranchName(int branchId);
    List getSections();
}
