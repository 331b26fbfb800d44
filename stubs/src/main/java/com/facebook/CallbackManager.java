// Stand-in for com.facebook.CallbackManager (Facebook Android SDK): the screens hand their activity
// results to it, and it passes them to the login / share callbacks registered for them.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
