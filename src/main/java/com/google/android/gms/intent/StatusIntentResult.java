/*
 * Adds an int status code to IntentResult; the package-private constructor means only classes in
 * this package can create one.
 */
package com.google.android.gms.intent;

import android.content.Intent;

public class StatusIntentResult extends IntentResult {
    private final int mStatusCode;

    StatusIntentResult(int statusCode, String message, Intent startingIntent) {
        super(message, startingIntent);
        this.mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return this.mStatusCode;
    }
}
