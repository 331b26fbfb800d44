package app.util.validate;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps emoji and other symbol characters out of user names; letters, digits, punctuation and
 * spaces pass unchanged.
 */
public class TextInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            boolean rejected = type == Character.SURROGATE || type == Character.OTHER_SYMBOL
                    || type == Character.PRIVATE_USE;
            if (rejected && kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (!rejected && kept != null) {
                kept.append(c);
            }
        }
        // null keeps the source as typed
        return kept;
    }
}
