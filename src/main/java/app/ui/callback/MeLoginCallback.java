package app.ui.callback;

import com.lorvonia.asiamusic.ui.fragment.MeFragment;

import org.json.JSONObject;

/**
 * Builds the third-party login from the profile JSON. A null JSON object does nothing.
 */
public class MeLoginCallback implements c.g.o0.d_2 {
    public final MeFragment fragment;
    public final c.g.u token;
    public MeLoginCallback(MeFragment fragment, c.g.u token) {
        this.fragment = fragment;
        this.token = token;
    }

    @Override
    public void a(JSONObject jsonObject, c.g.s0 response) {
        if (jsonObject != null) {
            // optString returns "" for a missing key, so name and id are never null.
            String name = jsonObject.optString("name");
            String id = jsonObject.optString("id");
            String imageUrl = "";
            // If building the image URL throws, imageUrl stays "" and login still proceeds.
            try {
                imageUrl = c.g.g1.p0.a(id, 1000, 1000).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            MeFragment.startThirdLogin(fragment, id, name, token.e_4, imageUrl, "1");
        }
    }
}
