// Stand-in for com.facebook.share.Sharer (Facebook Android SDK): what a finished share reports.
package com.facebook.share;

public interface Sharer {

    final class Result {
        public Result() {
        }
    }
}
