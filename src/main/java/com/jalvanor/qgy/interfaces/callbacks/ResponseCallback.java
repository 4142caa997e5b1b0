package com.jalvanor.qgy.interfaces.callbacks;

import com.a.a.r;

/**
 * Combines r.a_2 and r.b_2<T>, so one object can serve both.
 */
public interface ResponseCallback<T> extends r.a_2, r.b_2<T> {

}
