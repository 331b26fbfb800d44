package app.download.source;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.scratch.test.ScratchHomeActivity;

/**
 * Payload type is left open. Error and end handling come from the superclass.
 */
public class ScratchHomeCallback extends a<HttpData<?>> {
    public ScratchHomeCallback(ScratchHomeActivity activity, c_2 config) {
        super(config);
    }

    @Override
    public void onSucceed(HttpData<?> result) {

    }
}
