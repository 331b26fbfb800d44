/*
 * Receives the Graph API profile after a Facebook login. It forwards the user id, name, access
 * token and a profile picture URI to the fragment's third-party login request. A null profile
 * sends nothing.
 */
package app.ui.callback;

import com.lorvonia.asiamusic.ui.fragment.MeFragment;

import org.json.JSONObject;
import com.facebook.GraphRequest;
import com.facebook.AccessToken;
import com.facebook.GraphResponse;
import com.facebook.internal.ImageRequest;

public class MeLoginCallback implements GraphRequest.GraphJSONObjectCallback {
    public final MeFragment fragment;
    public final AccessToken token;
    public MeLoginCallback(MeFragment fragment, AccessToken token) {
        this.fragment = fragment;
        this.token = token;
    }

    @Override
    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
        if (jsonObject != null) {
            String name = jsonObject.optString("name");
            String id = jsonObject.optString("id");
            String imageUrl = "";
            try {
                // Asks for a 1000 by 1000 picture. If building the URI throws, the trace is
                // printed and login still proceeds with imageUrl at its initial value.
                imageUrl = ImageRequest.getProfilePictureUri(id, 1000, 1000).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            MeFragment.requestThirdLogin(fragment, id, name, token.getToken(), imageUrl, "1");
        }
    }
}
