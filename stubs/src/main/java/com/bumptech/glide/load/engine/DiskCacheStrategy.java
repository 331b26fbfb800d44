// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy (Glide 4): which forms of an image
// are kept on disk - the fetched source data, the decoded and transformed result, or both.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {

    /** Keeps both the source data of remote images and the transformed result. */
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy(true, true, false);
    /** Keeps only the transformed result. */
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy(false, true, false);
    /** Keeps the source data of remote images, and the transformed result of local ones. */
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy(true, false, true);

    private final boolean data;
    private final boolean resource;
    private final boolean automatic;

    private DiskCacheStrategy(boolean data, boolean resource, boolean automatic) {
        this.data = data;
        this.resource = resource;
        this.automatic = automatic;
    }

    public boolean isDataCacheable(boolean remote) {
        return data && remote;
    }

    public boolean isResourceCacheable(boolean remote) {
        return resource || (automatic && !remote);
    }
}
