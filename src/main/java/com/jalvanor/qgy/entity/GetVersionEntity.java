/*
 * Holds version update info as five strings (download URL, version, enforce flag, update
 * description and version description) and can build itself from JSON with fromJSONObject, which
 * reads every value from the nested data object. The enforce flag is kept as a String, so callers
 * compare its text rather than test a boolean.
 */
package com.jalvanor.qgy.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class GetVersionEntity {
        private String updateDesc;
        private String version;
        private String versionDesc;
        private String enforceFlag;
        private String versionUrl;

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getEnforceFlag() {
        return enforceFlag;
    }

    public void setEnforceFlag(String enforceFlag) {
        this.enforceFlag = enforceFlag;
    }

        public String getUpdateDesc() {
            return updateDesc;
        }

        public void setUpdateDesc(String updateDesc) {
            this.updateDesc = updateDesc;
        }


        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getVersionUrl() {
            return versionUrl;
        }

        public void setVersionUrl(String versionUrl) {
            this.versionUrl = versionUrl;
        }

    /**
     * Expects jo to contain a data object that holds all five keys. getJSONObject and getString
     * throw JSONException when data or any key is missing, so one absent key fails the whole parse
     * and no entity is returned, rather than leaving that one field null.
     */
    public static GetVersionEntity fromJSONObject(JSONObject jo) throws JSONException {
        GetVersionEntity entity = new GetVersionEntity();
        JSONObject jo1 = jo.getJSONObject("data");
        entity.setVersionUrl(jo1.getString("versionUrl"));
        entity.setVersion(jo1.getString("version"));
        entity.setEnforceFlag(jo1.getString("enforceFlag"));
        entity.setUpdateDesc(jo1.getString("updateDesc"));
        entity.setVersionDesc(jo1.getString("versionDesc"));
        return entity;
    }
}
