/*
 * Declares a package-private class with no fields or methods.
 */
package com.jalvanor.qgy.account;

class EmptyHolder {
}
