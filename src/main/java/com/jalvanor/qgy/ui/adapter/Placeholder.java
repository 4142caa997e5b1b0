/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.jalvanor.qgy.ui.adapter;

class Placeholder {
}
