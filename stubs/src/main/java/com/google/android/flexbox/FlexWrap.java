// Stand-in for com.google.android.flexbox.FlexWrap (Flexbox): whether items wrap to new lines.
package com.google.android.flexbox;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({FlexWrap.NOWRAP, FlexWrap.WRAP, FlexWrap.WRAP_REVERSE})
@Retention(RetentionPolicy.SOURCE)
public @interface FlexWrap {

    int NOWRAP = 0;

    int WRAP = 1;

    int WRAP_REVERSE = 2;
}
