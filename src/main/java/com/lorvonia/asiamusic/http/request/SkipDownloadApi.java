/*
 * Passes a single skip_id string to /skipDownload, and the setter returns this so the call can be
 * chained.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

public final class SkipDownloadApi  implements IRequestApi {
    @Override
    public String getApi() {
        return "/skipDownload";
    }

    public String skip_id;

    public SkipDownloadApi setSkip_id(String skip_id) {
        this.skip_id = skip_id;
        return this;
    }
}
