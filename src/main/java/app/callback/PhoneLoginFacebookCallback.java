/*
 * Receives the result of a Facebook Graph "me"-style request after a Facebook login on
 * PhoneLoginActivity. It reads the user's name and id, builds a 1000 by 1000 profile picture URI,
 * and passes these with the login token to PhoneLoginActivity.callLoginByThird. If the Graph
 * response has no JSON object, nothing happens.
 */
package app.callback;

import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;

import org.json.JSONObject;

import com.facebook.GraphResponse;
import com.facebook.AccessToken;
import com.facebook.internal.ImageRequest;
import com.facebook.GraphRequest;

public class PhoneLoginFacebookCallback implements GraphRequest.GraphJSONObjectCallback {

    public final PhoneLoginActivity activity;
    /**
     * The access token from the Facebook login, read only for its token string when the Graph
     * result arrives.
     */
    public final AccessToken user;

    public PhoneLoginFacebookCallback(PhoneLoginActivity activity, AccessToken loginResult) {

        this.activity = activity;
        this.user = loginResult;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        if (object != null) {
            // optString returns an empty string instead of throwing when "name" or "id" is
            // missing, so login still proceeds with blank values.
            String nickName = object.optString("name");
            String uid = object.optString("id");
            String maxHeightUrl = "";
            try {
                // If building the picture URI throws, the exception is printed and avatar stays an
                // empty string, so login is not blocked by the avatar.
                maxHeightUrl = ImageRequest.getProfilePictureUri(uid, 1000, 1000).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String avatar = maxHeightUrl;
            String fbToken = user.getToken();

            PhoneLoginActivity.callLoginByThird(activity, uid, nickName, fbToken, avatar, "1");
        }
    }
}
