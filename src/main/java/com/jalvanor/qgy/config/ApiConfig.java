/*
 * Re-exports AppConfig.INTERFACE_URL under a second class, so both names hold the same string,
 * fixed when AppConfig loads.
 */
package com.jalvanor.qgy.config;

/**
 * Endpoint base for the services that import it statically; the same address as
 * AppConfig.INTERFACE_URL (one setting, qgy.server).
 */
public class ApiConfig {

    public static final String INTERFACE_URL = AppConfig.INTERFACE_URL;
}
