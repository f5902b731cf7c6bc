/*
 * Holds the signed-in user's id, email, mobile number, name and password as plain strings with
 * setters. It is Serializable, so the whole object can be written out and read back.
 */
package com.zalririx.khaturepair.model;

import java.io.Serializable;

/**
 * The signed-in user, kept by SessionManager and handed on in an Intent.
 */
public class SessionUserModel implements Serializable {

    private String userId;

    private String email;

    private String mobileNumber;

    private String username;

    /**
     * Has a setter but no getter, so code outside this class cannot read the value back through
     * the model.
     */
    private String psw;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }
}
