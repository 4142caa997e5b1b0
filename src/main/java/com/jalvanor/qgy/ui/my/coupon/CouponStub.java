/*
 * Declares an empty package-private class with no members.
 */
package com.jalvanor.qgy.ui.my.coupon;

class CouponStub {

}
