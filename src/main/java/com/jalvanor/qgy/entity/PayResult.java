/*
 * Picks the resultStatus value out of the Alipay SDK's result text and keeps only that; memo,
 * result and any other parts are read past and dropped.
 */
package com.jalvanor.qgy.entity;

/**
 * Result string handed back by the Alipay SDK.
 */
public class PayResult {
    private String resultStatus;

    /**
     * Reads the SDK's result text, made of key={value} parts joined by ';', e.g.
     * resultStatus={9000};memo={};result={...}.
     */
    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus=")) {
                String value = part.substring("resultStatus=".length());
                // Braces are stripped only when both ends have one: {9000} gives 9000, while a
                // bare 9000 or a lone {9000 is kept unchanged.
                if (value.startsWith("{") && value.endsWith("}")) {
                    value = value.substring(1, value.length() - 1);
                }
                // Each matching part overwrites the one before it, so if resultStatus appears
                // twice the later value wins; null input or no such part leaves it null.
                resultStatus = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
