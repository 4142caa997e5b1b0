/*
 * Declares read accessors for a record of strings, two doubles, one int, nested a_2 values and
 * lists of them, plus a builder that assembles one. Each builder setter stores its argument in a
 * private field, records a fixed integer index for that field in cbw, and returns the builder so
 * calls can be chained. TD then passes that index set and every field, set or not, to the ed
 * constructor and returns the result typed as a_2. Setters may be called in any order and any
 * number of times before TD.
 */
package com.google.android.gms.f.a.a;

import com.google.android.gms.internal.ed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every accessor here is abstract, and objects made by the nested builder are ed instances,
 * because TD returns a new ed.
 */
public interface a_2 extends com.google.android.gms.common.a.c_2<a_2> {
   boolean OA();
   List<a_2> OB();
   boolean OD();
   String OE();
   boolean OF();
   String OG();
   boolean OH();
   a_2 OI();
   boolean OK();
   String OL();
   boolean OM();
   String ON();
   boolean OO();
   String OP();
   boolean OQ();
   List<a_2> OR();
   boolean OT();
   String OU();
   boolean OV();
   String OW();
   boolean OX();
   String OY();
   boolean OZ();
   a_2 Oc();
   boolean Oe();
   List<String> Of();
   boolean Og();
   a_2 Oh();
   boolean Oj();
   String Ok();
   boolean Ol();
   String Om();
   boolean On();
   String Oo();
   boolean Op();
   List<a_2> Oq();
   boolean Os();
   /**
    * Ot is the only int-valued accessor, and getLatitude and getLongitude are the only
    * double-valued ones.
    */
   int Ot();
   boolean Ou();
   List<a_2> Ov();
   boolean Ox();
   a_2 Oy();
   boolean PA();
   boolean PB();
   a_2 PC();
   boolean PE();
   List<a_2> PF();
   boolean PH();
   String PI();
   boolean PJ();
   String PK();
   boolean PL();
   boolean PM();
   String PN();
   boolean PO();
   a_2 PP();
   boolean PR();
   String PS();
   boolean PT();
   String PU();
   boolean PV();
   a_2 PW();
   boolean PY();
   String PZ();
   boolean Pa();
   String Pb();
   boolean Pc();
   String Pd();
   boolean Pe();
   String Pf();
   boolean Pg();
   String Ph();
   boolean Pi();
   String Pj();
   boolean Pk();
   a_2 Pl();
   boolean Pn();
   String Po();
   boolean Pp();
   String Pq();
   boolean Pr();
   boolean Ps();
   String Pt();
   boolean Pu();
   a_2 Pv();
   boolean Px();
   a_2 Py();
   boolean Qa();
   boolean Qb();
   boolean Qc();
   String Qd();
   boolean Qe();
   String Qf();
   boolean Qg();
   String getDescription();
   String getId();
   double getLatitude();
   double getLongitude();
   String getName();
   String getPostalCode();
   String getText();
   String getThumbnailUrl();
   String getType();
   String getUrl();
   boolean hasLatitude();
   boolean hasLongitude();
   boolean hasText();
   boolean hasThumbnail();

   /**
    * The builder has no locking, and its fields and HashSet are unsynchronized, so one instance is
    * meant to be filled and built from a single thread.
    */
   public static class a_3 {
      private ed cbx;
      private List<String> cby;
      private ed cbz;
      private String cbA;
      /**
       * Lists are kept by reference, so the caller's list is neither copied nor checked element by
       * element, and later changes to it are what TD passes on.
       */
      private List<ed> cbD;
      private List<ed> cbF;
      private List<ed> cbH;
      private List<ed> cbO;
      private List<ed> cce;
      // indices of the fields that have been set
      private final Set<Integer> cbw;
      private ed cbG;
      private String cbP;
      private String cbQ;
      private String cbR;
      private String bVi;
      private String cbS;
      private String ip;
      private String cbT;
      private String cbU;
      private String cbV;
      private String cbX;
      private String cbY;
      private String cbZ;
      private String cca;
      private String ccf;
      private String ccg;
      private String cch;
      private String cci;
      private String cck;
      private String ccl;
      private String ccm;
      private String cco;
      private String ccp;
      private String ccq;
      private String cbb;
      private String ccr;
      private String ccs;
      private String cbB;
      private String cbC;
      /**
       * Primitive fields default to 0 or 0.0 when their setter is never called, so only cbw tells
       * such a default apart from an explicit zero passed to kw, k or l.
       */
      private int cbE;
      private String cbI;
      private String cbJ;
      private ed cbK;
      private String cbL;
      private String cbM;
      private String cbN;
      private ed cbW;
      private ed ccb;
      private double cac;
      private ed ccc;
      private double cad;
      private String mName;
      private ed ccd;
      private ed ccj;
      private ed ccn;

      /**
       * With nothing recorded yet, calling TD at once passes an empty index set along with null
       * and zero fields.
       */
      public a_3() {
         this.cbw = new HashSet();
      }

      /**
       * The cast to ed runs before the index is added. A null argument is stored and index 2 still
       * counts as set, while any non-null a_2 that is not an ed throws ClassCastException and
       * leaves cbw unchanged.
       */
      public a_2.a_3 a(a_2 item) {
         this.cbx = (ed)item;
         this.cbw.add(2);
         return this;
      }

      /**
       * The list itself is stored, and a null list still marks index 3 as set.
       */
      public a_2.a_3 aj(List<String> values) {
         this.cby = values;
         this.cbw.add(3);
         return this;
      }

      /**
       * Casting through the raw List is an unchecked conversion, so elements that are not ed are
       * not caught here and fail only where they are later read as ed. The same holds for al, am,
       * an and ao.
       */
      public a_2.a_3 ak(List<a_2> items) {
         this.cbD = (List)items;
         this.cbw.add(8);
         return this;
      }

      public a_2.a_3 al(List<a_2> items) {
         this.cbF = (List)items;
         this.cbw.add(10);
         return this;
      }

      public a_2.a_3 am(List<a_2> items) {
         this.cbH = (List)items;
         this.cbw.add(12);
         return this;
      }

      public a_2.a_3 an(List<a_2> items) {
         this.cbO = (List)items;
         this.cbw.add(19);
         return this;
      }

      public a_2.a_3 ao(List<a_2> items) {
         this.cce = (List)items;
         this.cbw.add(41);
         return this;
      }

      public a_2.a_3 b(a_2 item) {
         this.cbz = (ed)item;
         this.cbw.add(4);
         return this;
      }

      public a_2.a_3 c(a_2 item) {
         this.cbG = (ed)item;
         this.cbw.add(11);
         return this;
      }

      public a_2.a_3 d(a_2 item) {
         this.cbK = (ed)item;
         this.cbw.add(15);
         return this;
      }

      public a_2.a_3 e(a_2 item) {
         this.cbW = (ed)item;
         this.cbw.add(29);
         return this;
      }

      /**
       * String setters store the value unchanged. Calling one twice keeps the last value, and the
       * HashSet holds its index only once: eM("x") followed by eM("y") leaves cbA as "y" with 5
       * recorded a single time.
       */
      public a_2.a_3 eM(String value) {
         this.cbA = value;
         this.cbw.add(5);
         return this;
      }

      public a_2.a_3 eN(String value) {
         this.cbB = value;
         this.cbw.add(6);
         return this;
      }

      public a_2.a_3 eO(String value) {
         this.cbC = value;
         this.cbw.add(7);
         return this;
      }

      public a_2.a_3 eP(String value) {
         this.cbI = value;
         this.cbw.add(13);
         return this;
      }

      public a_2.a_3 eQ(String value) {
         this.cbJ = value;
         this.cbw.add(14);
         return this;
      }

      public a_2.a_3 eR(String value) {
         this.cbL = value;
         this.cbw.add(16);
         return this;
      }

      public a_2.a_3 eS(String value) {
         this.cbM = value;
         this.cbw.add(17);
         return this;
      }

      public a_2.a_3 eT(String value) {
         this.cbN = value;
         this.cbw.add(18);
         return this;
      }

      public a_2.a_3 eU(String value) {
         this.cbP = value;
         this.cbw.add(20);
         return this;
      }

      public a_2.a_3 eV(String value) {
         this.cbQ = value;
         this.cbw.add(21);
         return this;
      }

      public a_2.a_3 eW(String value) {
         this.cbR = value;
         this.cbw.add(22);
         return this;
      }

      public a_2.a_3 eX(String value) {
         this.bVi = value;
         this.cbw.add(23);
         return this;
      }

      public a_2.a_3 eY(String value) {
         this.cbS = value;
         this.cbw.add(24);
         return this;
      }

      public a_2.a_3 eZ(String value) {
         this.ip = value;
         this.cbw.add(25);
         return this;
      }

      public a_2.a_3 f(a_2 item) {
         this.ccb = (ed)item;
         this.cbw.add(34);
         return this;
      }

      public a_2.a_3 fa(String value) {
         this.cbT = value;
         this.cbw.add(26);
         return this;
      }

      public a_2.a_3 fb(String value) {
         this.cbU = value;
         this.cbw.add(27);
         return this;
      }

      public a_2.a_3 fc(String value) {
         this.cbV = value;
         this.cbw.add(28);
         return this;
      }

      public a_2.a_3 fd(String value) {
         this.cbX = value;
         this.cbw.add(30);
         return this;
      }

      public a_2.a_3 fe(String value) {
         this.cbY = value;
         this.cbw.add(31);
         return this;
      }

      public a_2.a_3 ff(String value) {
         this.cbZ = value;
         this.cbw.add(32);
         return this;
      }

      public a_2.a_3 fg(String value) {
         this.cca = value;
         this.cbw.add(33);
         return this;
      }

      public a_2.a_3 g(a_2 item) {
         this.ccc = (ed)item;
         this.cbw.add(37);
         return this;
      }

      public a_2.a_3 h(a_2 item) {
         this.ccd = (ed)item;
         this.cbw.add(40);
         return this;
      }

      /**
       * fh records 39 even though it sits between g (37) and h (40) here. Indices follow the
       * argument slots in TD, not the order of methods in this class.
       */
      public a_2.a_3 fh(String value) {
         this.mName = value;
         this.cbw.add(39);
         return this;
      }

      public a_2.a_3 fi(String value) {
         this.ccf = value;
         this.cbw.add(42);
         return this;
      }

      public a_2.a_3 fj(String value) {
         this.ccg = value;
         this.cbw.add(43);
         return this;
      }

      public a_2.a_3 fk(String value) {
         this.cch = value;
         this.cbw.add(44);
         return this;
      }

      public a_2.a_3 fl(String value) {
         this.cci = value;
         this.cbw.add(45);
         return this;
      }

      /**
       * Like the other a_2-typed setters, i casts before recording its index, so a non-ed argument
       * leaves 46 unrecorded.
       */
      public a_2.a_3 i(a_2 item) {
         this.ccj = (ed)item;
         this.cbw.add(46);
         return this;
      }

      public a_2.a_3 fm(String value) {
         this.cck = value;
         this.cbw.add(47);
         return this;
      }

      public a_2.a_3 fn(String value) {
         this.ccl = value;
         this.cbw.add(48);
         return this;
      }

      public a_2.a_3 fo(String value) {
         this.ccm = value;
         this.cbw.add(49);
         return this;
      }

      public a_2.a_3 j(a_2 item) {
         this.ccn = (ed)item;
         this.cbw.add(50);
         return this;
      }

      public a_2.a_3 fp(String value) {
         this.cco = value;
         this.cbw.add(51);
         return this;
      }

      public a_2.a_3 fq(String value) {
         this.ccp = value;
         this.cbw.add(52);
         return this;
      }

      public a_2.a_3 fr(String value) {
         this.ccq = value;
         this.cbw.add(53);
         return this;
      }

      public a_2.a_3 fs(String value) {
         this.cbb = value;
         this.cbw.add(54);
         return this;
      }

      public a_2.a_3 ft(String value) {
         this.ccr = value;
         this.cbw.add(55);
         return this;
      }

      public a_2.a_3 fu(String value) {
         this.ccs = value;
         this.cbw.add(56);
         return this;
      }

      /**
       * Index 36 puts this value between ccb (34) and ccc (37) in TD's argument list. NaN or
       * infinite values are stored without any check.
       */
      public a_2.a_3 k(double value) {
         this.cac = value;
         this.cbw.add(36);
         return this;
      }

      /**
       * Index 9 places this int between cbD (8) and cbF (10) in TD's call. Negative values are
       * accepted as given.
       */
      public a_2.a_3 kw(int value) {
         this.cbE = value;
         this.cbw.add(9);
         return this;
      }

      /**
       * The value goes into cad under index 38 and is passed between ccc and mName in TD.
       */
      public a_2.a_3 l(double value) {
         this.cad = value;
         this.cbw.add(38);
         return this;
      }

      /**
       * Arguments follow cbw in ascending index order: cbx (2), cby (3), cbz (4), and on up to ccs
       * (56). A new field therefore needs both a setter index and its argument at the matching
       * place. TD hands over the builder's own cbw set, lists and items without copying them here.
       * It can be called repeatedly, and each call builds a new ed from the fields as they are
       * then.
       */
      public a_2 TD() {
         return new ed(this.cbw, this.cbx, this.cby, this.cbz, this.cbA, this.cbB, this.cbC, this.cbD, this.cbE, this.cbF, this.cbG, this.cbH, this.cbI, this.cbJ, this.cbK, this.cbL, this.cbM, this.cbN, this.cbO, this.cbP, this.cbQ, this.cbR, this.bVi, this.cbS, this.ip, this.cbT, this.cbU, this.cbV, this.cbW, this.cbX, this.cbY, this.cbZ, this.cca, this.ccb, this.cac, this.ccc, this.cad, this.mName, this.ccd, this.cce, this.ccf, this.ccg, this.cch, this.cci, this.ccj, this.cck, this.ccl, this.ccm, this.ccn, this.cco, this.ccp, this.ccq, this.cbb, this.ccr, this.ccs);
      }
   }
}
