/*
 * Holds the latest version's number, download link, descriptions and enforce flag, all as strings
 * with getters only.
 */
package com.jalvanor.qgy.entity;

/**
 * The latest app version (check_version).
 */
public class SysVersion {
    private String version;
    private String versionUrl;
    private String versionDesc;
    private String updateDesc;
    /**
     * enforceFlag is text, not a boolean, and nothing here interprets its value.
     */
    private String enforceFlag;

    public String getVersion() {
        return version;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public String getEnforceFlag() {
        return enforceFlag;
    }
}
