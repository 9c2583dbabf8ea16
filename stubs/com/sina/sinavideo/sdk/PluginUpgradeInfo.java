/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the player-core plugin's upgrade answer (version and APK address). */
package com.sina.sinavideo.sdk;

public class PluginUpgradeInfo {

    private int upgradeVersion;
    private String apkFileUrl;

    public int getUpgradeVersion() {
        return upgradeVersion;
    }

    public void setUpgradeVersion(int upgradeVersion) {
        this.upgradeVersion = upgradeVersion;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public void setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
    }
}
