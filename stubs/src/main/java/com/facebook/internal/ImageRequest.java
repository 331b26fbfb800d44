// Stand-in for com.facebook.internal.ImageRequest (Facebook Android SDK): the Graph API address of a
// user's profile picture.
package com.facebook.internal;

import android.net.Uri;

public final class ImageRequest {

    private ImageRequest() {
    }

    public static Uri getProfilePictureUri(String userId, int width, int height) {
        return Uri.parse("https://graph.facebook.com/").buildUpon()
                .appendPath(userId).appendPath("picture")
                .appendQueryParameter("width", String.valueOf(width))
                .appendQueryParameter("height", String.valueOf(height))
                .build();
    }
}
