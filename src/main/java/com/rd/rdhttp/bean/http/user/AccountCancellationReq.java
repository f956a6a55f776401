/*
 * Holds a user id and a code for an account cancellation request; both default to empty strings
 * rather than null.
 */
package com.rd.rdhttp.bean.http.user;

public class AccountCancellationReq {

    private String userId = "";
    private String code = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
