/*
 * Declares a small read interface whose accessors include two nested a_2 values, with a builder
 * that stores each value, records its index in cbw and returns itself for chaining. TE passes the
 * indices and all five fields to the ef constructor in index order: cbZ (2), ccu (4), cck (5), ccv
 * (6), ccq (7).
 */
package com.google.android.gms.f.a.a;

import com.google.android.gms.internal.ed;
import com.google.android.gms.internal.ef;

import java.util.HashSet;
import java.util.Set;

public interface b_2 extends com.google.android.gms.common.a.c_2<b_2> {
   String PS();
   boolean PT();
   boolean Ps();
   boolean Qb();
   com.google.android.gms.f.a.a.a_2 Qi();
   boolean Qk();
   com.google.android.gms.f.a.a.a_2 Ql();
   boolean Qn();
   String getId();
   String getType();

   public static class a_2 {
      private String cbZ;
      // indices of the fields that have been set
      private final Set<Integer> cbw;
      private ed ccu;
      private String cck;
      private ed ccv;
      private String ccq;

      public a_2() {
         this.cbw = new HashSet();
      }

      public b_2.a_2 fv(String value) {
         this.cbZ = value;
         this.cbw.add(2);
         return this;
      }

      public b_2.a_2 fw(String value) {
         this.cck = value;
         this.cbw.add(5);
         return this;
      }

      public b_2.a_2 fx(String value) {
         this.ccq = value;
         this.cbw.add(7);
         return this;
      }

      /**
       * The argument is cast to ed, so values from a_2.a_3.TD are accepted and other non-null
       * implementations throw ClassCastException. A null is stored and still marks 4 as set, and l
       * behaves the same way with 6.
       */
      public b_2.a_2 k(com.google.android.gms.f.a.a.a_2 item) {
         this.ccu = (ed)item;
         this.cbw.add(4);
         return this;
      }

      public b_2.a_2 l(com.google.android.gms.f.a.a.a_2 item) {
         this.ccv = (ed)item;
         this.cbw.add(6);
         return this;
      }

      public b_2 TE() {
         return new ef(this.cbw, this.cbZ, this.ccu, this.cck, this.ccv, this.ccq);
      }
   }
}
