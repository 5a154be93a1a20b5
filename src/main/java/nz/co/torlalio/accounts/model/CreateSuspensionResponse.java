/*
 * Holds the Gson-parsed reply to a suspension request: a numeric result code and the account as
 * returned.
 */
package nz.co.torlalio.accounts.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateSuspensionResponse implements Serializable {
    @SerializedName("code")
    @Expose
    Integer code;
    @SerializedName("accountInfo")
    @Expose
    TorlalioAccount accountInfo;

    public CreateSuspensionResponse() {
    }

    public TorlalioAccount getAccountInfo() {
        return accountInfo;
    }

    /**
     * A missing "code" leaves the boxed field null, which is reported as 0 instead of being
     * unboxed.
     */
    public int getCode() {
        return code != null ? code : 0;
    }
}
