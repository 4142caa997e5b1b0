/*
 * Passes its k argument to the superclass and, for each position, returns a new dq built from the
 * inherited bUS and that position, typed as b_2, with get forwarding to kx.
 */
package com.google.android.gms.f.a.a;

import com.google.android.gms.internal.dq;
import com.google.android.gms.internal.k;

public final class c_2 extends com.google.android.gms.common.a.a_2 {

   public c_2(k data) {
      super(data);
   }

   @Override
   public Object get(int position) {
      return this.kx(position);
   }

   public b_2 kx(int position) {
      return new dq(this.bUS, position);
   }
}
