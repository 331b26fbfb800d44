package com.lorvonia.asiamusic.http.request;

import c.k.c.g.a;

/**
 * Has no fields and is not final, unlike most requests here.
 */
public class GetActivityDialogApi implements a {
    @Override
    public String getApi() {
        return "/activity/tips";
    }
}
