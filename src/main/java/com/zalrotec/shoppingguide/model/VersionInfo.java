/*
 * Read-only holder for the latest version: an int version code alongside the display name,
 * download URL and description strings.
 */
package com.zalrotec.shoppingguide.model;

/**
 * 最新版本 (app/version).
 */
public class VersionInfo {
    private String version_name;
    private int version_code;
    private String url;
    private String desc;

    public String getVersion_name() {
        return version_name;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }
}
