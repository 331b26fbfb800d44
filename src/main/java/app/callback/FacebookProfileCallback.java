/*
 * Handles the JSON result of a Graph request. It reads name and id, builds a 1000x1000 profile
 * picture URI from the id, and passes these with the access token string to
 * BindFBActivity.onFBBoundRefresh.
 */
package app.callback;

import com.facebook.internal.ImageRequest;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.AccessToken;

import com.lorvonia.asiamusic.ui.activity.BindFBActivity;

import org.json.JSONObject;

public class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {

    public final BindFBActivity activity;
    public final AccessToken token;

    public FacebookProfileCallback(BindFBActivity activity, AccessToken currentAccessToken) {
        this.activity = activity;
        this.token = currentAccessToken;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // A null object means the request produced no data, and nothing is bound.
        if(object!=null) {
            String username = object.optString("name");
            String openid = object.optString("id");
            // If building the picture URI throws, head_url stays empty and the bind still goes
            // ahead.
            String head_url = "";
            try {
                head_url = ImageRequest.getProfilePictureUri(openid, 1000, 1000).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            BindFBActivity.onFBBoundRefresh(activity, openid, username, token.getToken(), head_url);
        }
    }
}
