/*
 * Receives the result of a Facebook Graph request after a Facebook login on Register1Activity. It
 * reads the user's name and id, builds a 1000 by 1000 profile picture URI, and hands these with
 * the login token to Register1Activity.loginWithThird. If the Graph response has no JSON object,
 * nothing happens.
 */
package app.callback;

import com.lorvonia.asiamusic.ui.activity.Register1Activity;

import org.json.JSONObject;

import com.facebook.GraphResponse;
import com.facebook.AccessToken;
import com.facebook.internal.ImageRequest;
import com.facebook.GraphRequest;

public class Register1FacebookCallback implements GraphRequest.GraphJSONObjectCallback {

    public final Register1Activity activity;
    /**
     * The access token from the Facebook login; only its token string is read when the Graph
     * result arrives.
     */
    public final AccessToken user;

    public Register1FacebookCallback(Register1Activity activity, AccessToken loginResult) {

        this.activity = activity;
        this.user = loginResult;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        if (object != null) {
            // optString yields an empty string for a missing field instead of throwing, so
            // registration proceeds with blank values.
            String nickName = object.optString("name");
            String uid = object.optString("id");
            String maxHeightUrl = "";
            try {
                // A failure here is printed and leaves avatar as an empty string, so the
                // third-party login call still goes out.
                maxHeightUrl = ImageRequest.getProfilePictureUri(uid, 1000, 1000).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String avatar = maxHeightUrl;
            String fbToken = user.getToken();
            Register1Activity.loginWithThird(activity, uid, nickName, fbToken, avatar, "1");
        }
    }
}
