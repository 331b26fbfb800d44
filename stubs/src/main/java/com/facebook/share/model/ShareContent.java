// Stand-in for com.facebook.share.model.ShareContent (Facebook Android SDK): base of what can be
// shared.
package com.facebook.share.model;

public abstract class ShareContent {
}
