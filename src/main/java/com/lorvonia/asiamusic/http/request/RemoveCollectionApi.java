/*
 * Targets /favorites/remove with three long values: id, source_id and type. Each setter returns
 * this for chaining. Because the fields are primitives, one that is never set stays 0 rather than
 * null.
 */
package com.lorvonia.asiamusic.http.request;

import com.hjq.http.config.IRequestApi;

public final class RemoveCollectionApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/favorites/remove";
    }

    public long id;

    public RemoveCollectionApi setId(long id) {
        this.id = id;
        return this;
    }

    public RemoveCollectionApi setSource_id(long source_id) {
        this.source_id = source_id;
        return this;
    }

    public RemoveCollectionApi setType(long type) {
        this.type = type;
        return this;
    }

    public long source_id;
    public long type;
}
