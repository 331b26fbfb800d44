/*
 * Pairs a WithdrawCheckCallback with the HttpData response it received, so both travel together as
 * one ActionCallback. It declares no methods of its own.
 */
package app.callback;

import app.ui.dialog.ActionCallback;

import com.lorvonia.asiamusic.http.model.HttpData;

/**
 * Action callback holding a WithdrawCheckCallback and its response
 */
public class ResponseWrapper implements ActionCallback {

    public final WithdrawCheckCallback parent;
    public final HttpData response;

    public ResponseWrapper(WithdrawCheckCallback processor, HttpData response) {
        this.parent = processor;
        this.response = response;
    }
}
