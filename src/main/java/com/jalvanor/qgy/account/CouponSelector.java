/*
 * Picks the coupon to apply to an order. Unused coupons that meet the price threshold and the
 * store scope are collected, then sorted, and the last one wins. Its amount is returned, and its
 * id and type are kept in static fields for later reads.
 */
package com.jalvanor.qgy.account;

import com.jalvanor.qgy.entity.RedPackage;
import com.jalvanor.qgy.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CouponSelector {

    /**
     * Set only when a candidate is found, so after a call with no candidate these still hold the
     * previous selection.
     */
    private static String couponId;
    private static String couponType;

    public static String getCouponId() {
        return couponId;
    }

    public static String getCouponType() {
        return couponType;
    }

    /**
     * Returns 0 when the list is empty or no coupon qualifies.
     */
    public static float selectBestCoupon(List<RedPackage> packages, float price, String storeId) {
        float bestCoupon = 0f;
        if (!packages.isEmpty()) {
            List<RedPackage> targets = new ArrayList<>();
            for (RedPackage pkg : packages) {
                // 未使用
                if (pkg.getCouponStatus() == 0) {
                    // Type 1 coupons must also have an amount no larger than the price, while
                    // other types only need the threshold. With price 50, a type 1 coupon with
                    // threshold 30 and amount 60 is skipped, but a coupon of any other type with
                    // those values is kept.
                    if (pkg.getCouponType() == 1) {
                        // 满足条件
                        if (pkg.getCouponConditions() <= price) {
                            if (pkg.getCouponSum() <= price) {
                                // A coupon with no store id applies anywhere; otherwise its store
                                // id must equal the given one.
                                if (!StringUtils.isNotNull(pkg.getStoreId()) || pkg.getStoreId().length() <= 0) {
                                    targets.add(pkg);
                                } else {
                                    if (storeId.equals(pkg.getStoreId())) {
                                        targets.add(pkg);
                                    }
                                }
                            }
                        }
                    } else {
                        // 满足条件
                        if (pkg.getCouponConditions() <= price) {
                            // 有范围限制
                            if (!StringUtils.isNotNull(pkg.getStoreId()) || pkg.getStoreId().length() <= 0) {
                                targets.add(pkg);
                            } else {
                                if (storeId.equals(pkg.getStoreId())) {
                                    targets.add(pkg);
                                }
                            }
                        }
                    }
                }
            }

            // The order comes from RedPackage's compareTo, so which candidate ends up last depends
            // on that comparison.
            Collections.sort(targets);
            if (targets.size() > 0) {
                RedPackage pkg = targets.get(targets.size() - 1);

                bestCoupon = pkg.getCouponSum();
                couponId = pkg.getCouponId();
                couponType = pkg.getCouponType() + "";
            }
        }

        return bestCoupon;
    }

}
