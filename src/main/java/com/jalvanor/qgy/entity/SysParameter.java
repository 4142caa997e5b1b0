/*
 * Holds one client property as a name and value pair, both strings, with getters only.
 */
package com.jalvanor.qgy.entity;

/**
 * One entry of get_client_properties.
 */
public class SysParameter {
    private String propertiesName;
    private String propertiesValue;

    public String getPropertiesName() {
        return propertiesName;
    }

    public String getPropertiesValue() {
        return propertiesValue;
    }
}
