/*
 * Exposes an item count and each position's view type, like Android adapter methods.
 */
package com.jalvanor.qgy.interfaces;

public interface ItemCounter {
    int getCount();
    int getItemViewType(int position);
}
