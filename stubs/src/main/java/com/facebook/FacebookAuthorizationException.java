// Stand-in for com.facebook.FacebookAuthorizationException (Facebook Android SDK): a login the
// account refused.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {

    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
