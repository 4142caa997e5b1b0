/*
 * Declares a package-private class with no fields or methods.
 */
package com.jalvanor.imagepicker.widget.gallery;

class EmptyHolder {
}
