/*
 * Result carrying an error message, handed to the superclass, plus an Intent; getIntent builds a
 * new Intent copied from the stored one on each call.
 */
package com.google.android.gms.intent;

import android.content.Intent;

public class IntentResult extends com.google.android.gms.b.a_2 {
    private final Intent mIntent;

    public IntentResult(String errorMessage, Intent startingIntent) {
        super(errorMessage);
        this.mIntent = startingIntent;
    }

    public Intent getIntent() {
        return new Intent(this.mIntent);
    }
}
