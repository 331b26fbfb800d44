package app.callback;

import com.lorvonia.asiamusic.ui.activity.PhoneLoginActivity;

import org.json.JSONObject;

import c.g.s0;
import c.g.u;
import c.g.g1.p0;
import c.g.o0.d_2;

public class PhoneLoginFacebookCallback implements d_2 {

    public final PhoneLoginActivity activity;
    public final u user;

    public PhoneLoginFacebookCallback(PhoneLoginActivity activity, u loginResult) {

        this.activity = activity;
        this.user = loginResult;
    }

    @Override
    public void a(JSONObject object, s0 response) {
        // A null profile object ends here without logging in.
        if (object != null) {
            String nickName = object.optString("name");
            String uid = object.optString("id");
            String maxHeightUrl = "";
            // Builds a 1000 by 1000 picture URL for the uid; on any exception the avatar stays the
            // empty string and login still goes ahead.
            try {
                maxHeightUrl = p0.a(uid, 1000, 1000).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String avatar = maxHeightUrl;
            String fbToken = user.e_4;

            PhoneLoginActivity.loginWithThird(activity, uid, nickName, fbToken, avatar, "1");
        }
    }
}
