// Stand-in for the obfuscated Play Services interface com.google.android.gms.common.a.c_2, only as the type that
// the first commit's appstate/AppState extends; Play Services is not served. No members are called.
package com.google.android.gms.common.a;

public interface c_2<T> {
}
