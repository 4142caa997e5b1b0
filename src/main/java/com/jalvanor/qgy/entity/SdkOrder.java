package com.jalvanor.qgy.entity;

/**
 * Order of the game SDK pay (query_order).
 */
public class SdkOrder {
}
