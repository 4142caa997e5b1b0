/*
 * Holds code and message as strings, so a check against "1" must use equals; the setters allow an
 * envelope to be built or altered in code.
 */
package com.jalvanor.qgy.entity;

/**
 * Envelope every reply carries: code ("1" success, "-1" failure with message, "1011" login expired, ...) and message.
 */
public class BaseEntity {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
