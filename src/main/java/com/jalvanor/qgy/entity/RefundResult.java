/*
 * Holds one refund record: a status code, total price, application and return times, return order
 * id and reason, all kept as plain stored values.
 */
package com.jalvanor.qgy.entity;

public class RefundResult {

    /**
     * A primitive int, so an unset status reads as 0.
     */
    private int status;
    /**
     * A boxed Float, so a missing total stays null; unboxing it into float arithmetic throws
     * NullPointerException when it is null.
     */
    private Float totalPrice;
    /**
     * Times are raw Strings and are not parsed here.
     */
    private String applicationTime;
    private String backTime;
    private String backOrderId;
    private String reason;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getApplicationTime() {
        return applicationTime;
    }

    public void setApplicationTime(String applicationTime) {
        this.applicationTime = applicationTime;
    }

    public String getBackTime() {
        return backTime;
    }

    public void setBackTime(String backTime) {
        this.backTime = backTime;
    }

    public String getBackOrderId() {
        return backOrderId;
    }

    public void setBackOrderId(String backOrderId) {
        this.backOrderId = backOrderId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
