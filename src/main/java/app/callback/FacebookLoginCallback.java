package app.callback;

import com.lorvonia.asiamusic.ui.activity.LoginActivity;

import org.json.JSONObject;

/**
 * Does nothing when the JSON object is null, so no Facebook login is attempted.
 */
public class FacebookLoginCallback implements c.g.o0.d_2 {

    public final LoginActivity activity;
    public final c.g.u listener;

    public FacebookLoginCallback(LoginActivity activity, c.g.u listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void a(JSONObject object, c.g.s0 response) {
        if (object != null) {
            String name = object.optString("name");
            String id = object.optString("id");
            String pic = "";
            // If building the picture value throws, login still goes ahead with an empty pic.
            try {
                pic = c.g.g1.p0.a(id, 1000, 1000).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            LoginActivity.loginWithFacebook(activity, id, name, listener.e_4, pic, "1");
        }
    }

}
