// Stand-in for the obfuscated Play Services result base class com.google.android.gms.b.a_2 that the first
// commit's intent/IntentResult extends; Play Services is not served. Only the constructor IntentResult calls.
package com.google.android.gms.b;

public class a_2 {

    public a_2(String errorMessage) {
    }
}
