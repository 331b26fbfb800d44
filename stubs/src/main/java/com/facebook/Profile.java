// Stand-in for com.facebook.Profile (Facebook Android SDK): the signed-in user's public profile;
// the current one is set by a successful login and cleared by logOut.
package com.facebook;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.facebook.internal.ImageRequest;

public final class Profile {

    private static Profile current;

    private final String id;
    private final String name;
    private final Uri pictureUri;

    public Profile(String id, String name, @Nullable Uri pictureUri) {
        this.id = id;
        this.name = name;
        this.pictureUri = pictureUri;
    }

    @Nullable
    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(@Nullable Profile profile) {
        current = profile;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The user's own picture if known, else the Graph picture of the user at this size. */
    public Uri getProfilePictureUri(int width, int height) {
        return pictureUri != null ? pictureUri : ImageRequest.getProfilePictureUri(id, width, height);
    }
}
