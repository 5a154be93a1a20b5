/*
 * Gson-populated configuration bundle carrying a string feature map, a list of external links, an
 * organisation name and a branch id; the empty constructor lets Gson create it before filling the
 * fields.
 */
package nz.co.torlalio.accounts.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import config.ExternalLink;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class DynamicAppConfiguration implements Serializable {
     @SerializedName("features")
     @Expose
     private Map<String, String> features;
     @SerializedName("externalLinks")
     @Expose
     private ArrayList<ExternalLink> externalLinks;
     @SerializedName("organisationName")
     @Expose
     private String organisationName;
     /**
      * Declared as a primitive, so an absent "branchId" reads back as 0.
      */
     @SerializedName("branchId")
     @Expose
     private int branchId;

     public DynamicAppConfiguration() {}

     public int getBranchId() {
         return branchId;
     }
     /**
      * Hands out the field itself as a raw list, which stays null if the JSON had no
      * "externalLinks".
      */
     public ArrayList getExternalLinks() {
          return externalLinks;
     }
     public Map getFeatures() {
          return features;
     }
     public String getOrganisationName() {
          return organisationName;
     }
}
