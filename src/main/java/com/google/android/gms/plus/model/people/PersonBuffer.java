/*
 * Exposes rows of a DataHolder as Person objects. Both get and getPerson wrap the holder and row i
 * in a new PersonRef on each call.
 */
package com.google.android.gms.plus.model.people;

import com.google.android.gms.common.data.DataBuffer;
import com.google.android.gms.internal.DataHolder;
import com.google.android.gms.internal.PersonRef;

public final class PersonBuffer extends DataBuffer {

    public PersonBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    public Object get(int i) {
        return getPerson(i);
    }

    public Person getPerson(int i) {
        return new PersonRef(this.mDataHolder, i);
    }
}
