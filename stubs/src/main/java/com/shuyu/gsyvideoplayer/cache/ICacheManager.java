// Stand-in for GSYVideoPlayer's ICacheManager (com.shuyu.gsyvideoplayer.cache, obfuscated c.p.a.e.a):
// the type of a play-while-caching engine. The app only names the type; this stand-in caches nothing.
package com.shuyu.gsyvideoplayer.cache;

public interface ICacheManager {
}
