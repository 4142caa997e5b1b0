/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.jalvanor.qgy.service.qrcode;

class EmptyHolder {
}
