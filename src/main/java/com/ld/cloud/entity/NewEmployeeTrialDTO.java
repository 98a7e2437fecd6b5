/*
 * Pairs a token with a uid, both passed to its single constructor.
 */
package com.ld.cloud.entity;

public class NewEmployeeTrialDTO {

    public String token;
    public String uid;

    public NewEmployeeTrialDTO(String token, String uid) {
        this.token = token;
        this.uid = uid;
    }
}
