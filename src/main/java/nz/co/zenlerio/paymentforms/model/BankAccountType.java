package nz.co.zenlerio.paymentforms.model;

import java.io.Serializable;

import annotations.JsonExpose;
import annotations.JsonKey;

/**
 * Populated from the JSON keys displayName and code. The code is what BankAccountForm submits as
 * the account type.
 */
public class BankAccountType implements Serializable {

    @JsonExpose
    @JsonKey("displayName")
    private String displayName;

    @JsonExpose
    @JsonKey("code")
    private String code;

    public CharSequence getCode (){
        return code;
    }

    public CharSequence getDisplayName () {
        return displayName;
    }

}
