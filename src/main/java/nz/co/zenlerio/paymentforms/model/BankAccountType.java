/*
 * Gson-mapped account type option with a display name and a code; either getter returns null when
 * the JSON lacked that key.
 */
package nz.co.zenlerio.paymentforms.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankAccountType implements Serializable {

    @Expose
    @SerializedName("displayName")
    private String displayName;

    @Expose
    @SerializedName("code")
    private String code;

    public CharSequence getCode (){
        return code;
    }

    public CharSequence getDisplayName () {
        return displayName;
    }

}
