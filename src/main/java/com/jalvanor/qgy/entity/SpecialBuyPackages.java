/*
 * Wraps one Packages object, read through getPackages and never set by this class.
 */
package com.jalvanor.qgy.entity;

/**
 * A package offered in a special-buy activity.
 */
public class SpecialBuyPackages {
    private Packages packages;

    public Packages getPackages() {
        return packages;
    }
}
