/*
 * Holds the result of a login. Through @SerializedName, the JSON object studentModel becomes an
 * Account, and modifyPasswordFlag and bindMobileFlag become booleans. The tokens are plain
 * read-only strings.
 */
package com.zentevo.guangxi.student.bean;

import com.google.gson.annotations.SerializedName;

public class Login {
    @SerializedName("studentModel")
    private Account account;
    private String token;
    private String refreshToken;
    private String institutionName;
    /**
     * The field name and the JSON key differ, so renaming the key on one side alone breaks the
     * mapping quietly and leaves the flag false.
     */
    @SerializedName("modifyPasswordFlag")
    private boolean isModifyPassword;
    @SerializedName("bindMobileFlag")
    private boolean isBindMobile;

    public Account getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public boolean isBindMobile() {
        return isBindMobile;
    }

    public boolean isModifyPassword() {
        return isModifyPassword;
    }
}
