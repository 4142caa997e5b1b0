package com.jalvanor.qgy.entity;

/**
 *
 */
public class Store {
}
