package com.lorvonia.asiamusic.ui.scratch.response;

import java.util.List;

/**
 * Ticket resource upgrade: isUpgrade "1" when the zips in upgradeList lead to lastVersion.
 */
public class DownloadSourceBean {

    public String isUpgrade;
    public String lastVersion;
    public List<String> upgradeList;

    public String getIsUpgrade() {
        return isUpgrade;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public List<String> getUpgradeList() {
        return upgradeList;
    }
}
