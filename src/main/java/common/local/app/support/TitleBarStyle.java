package common.local.app.support;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.hjq.bar.ITitleBarStyle;
import com.lorvonia.asiamusic.R;

/**
 * The app's look for every TitleBar: a dark back arrow and a black title.
 */
public class TitleBarStyle implements ITitleBarStyle {

    @Override
    public Drawable getBackButtonDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.ic_back_black);
    }

    @Override
    public int getTitleColor(Context context) {
        return ContextCompat.getColor(context, android.R.color.black);
    }
}
