package app.callback;

import c.g.g1.p0;
import c.g.o0.d_2;
import c.g.s0;
import c.g.u;

import com.lorvonia.asiamusic.ui.activity.BindFBActivity;

import org.json.JSONObject;

public class FacebookProfileCallback implements d_2 {

    public final BindFBActivity activity;
    public final u token;

    public FacebookProfileCallback(BindFBActivity activity, u currentAccessToken) {
        this.activity = activity;
        this.token = currentAccessToken;
    }

    @Override
    public void a(JSONObject object, s0 response) {
        // A null profile does nothing. optString returns "" for a missing "name" or "id".
        if(object!=null) {
            String username = object.optString("name");
            String openid = object.optString("id");
            String head_url = "";
            try {
                // If this call throws, head_url stays empty and the binding still goes ahead.
                head_url = p0.a(openid, 1000, 1000).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            BindFBActivity.bindFB(activity, openid, username, token.e_4, head_url);
        }
    }
}
