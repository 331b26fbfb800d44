package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.MainActivity;

import java.util.List;

import okhttp3.Call;

/**
 * Start, end and success all do nothing with the result, and the activity argument is not kept.
 */
public class MainActivityCallback extends a {
    public MainActivityCallback(MainActivity activity, c_2 requestConfig) {
        super(requestConfig);
    }

    @Override
    public void onStart(Call call) {

    }

    @Override
    public void onEnd(Call call) {

    }

    @Override
    public void onSucceed(Object data) {
        HttpData<List<Object>> model = ((HttpData<List<Object>>) data);
    }
}
