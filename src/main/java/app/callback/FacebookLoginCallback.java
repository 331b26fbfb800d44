/*
 * Turns the Facebook Graph response for the signed-in user into a third-party login on
 * LoginActivity. It sends the profile id, the name, the token from the stored AccessToken and a
 * profile picture address to startLoginByThird.
 */
package app.callback;

import com.lorvonia.asiamusic.ui.activity.LoginActivity;

import org.json.JSONObject;
import com.facebook.GraphRequest;
import com.facebook.AccessToken;
import com.facebook.GraphResponse;
import com.facebook.internal.ImageRequest;

public class FacebookLoginCallback implements GraphRequest.GraphJSONObjectCallback {

    public final LoginActivity activity;
    public final AccessToken listener;

    public FacebookLoginCallback(LoginActivity activity, AccessToken listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // A null object means no user data came back, and then no login is started.
        if (object != null) {
            String name = object.optString("name");
            String id = object.optString("id");
            String pic = "";
            try {
                // The picture URI is requested at 1000 by 1000. If building it throws, pic stays
                // the empty string and the login goes ahead without a picture.
                pic = ImageRequest.getProfilePictureUri(id, 1000, 1000).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The trailing "1" is passed unchanged to startLoginByThird for every Graph login.
            LoginActivity.startLoginByThird(activity, id, name, listener.getToken(), pic, "1");
        }
    }

}
