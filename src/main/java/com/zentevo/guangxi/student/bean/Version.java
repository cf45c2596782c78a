package com.zentevo.guangxi.student.bean;

/**
 * Holds a version check result: the new version string, whether to show an upgrade prompt, whether
 * the upgrade is forced, and the download address. All are read-only and stay false or null when
 * absent.
 */
public class Version {
    private String newVersion;
    private boolean upgradeShowFlag;
    private boolean forcedUpgradeFlag;//是否强制升级
    private String downloadUrl;//升级包下载地址

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public boolean isUpgradeShowFlag() {
        return upgradeShowFlag;
    }

    public boolean isForcedUpgradeFlag() {
        return forcedUpgradeFlag;
    }
}
