// Stand-in for com.hjq.toast.config.IToastInterceptor (hjq Toast): sees each toast text first and
// may stop it from showing.
package com.hjq.toast.config;

public interface IToastInterceptor {

    /** True to stop this text from showing. */
    boolean intercept(CharSequence text);
}
