/*
 * Opens the phone dialer with a fixed tel: number when the dialog's cancel action fires, using the
 * activity held by the supplied click listener.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;

import app.ui.dialog.CancelAction;

import com.lorvonia.asiamusic.ui.activity.AboutAsiaMusicActivity;

public class AboutDialPhoneListener implements CancelAction {

    public final AboutAsiaMusicActivity.ContactClickListener owner;

    public AboutDialPhoneListener(AboutAsiaMusicActivity.ContactClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void cancel() {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000 000 000"));
        owner.activity.startActivity(intent);
    }
}
