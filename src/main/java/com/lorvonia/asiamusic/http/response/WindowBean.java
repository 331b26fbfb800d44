/*
 * Carries a promotion payload in info together with a page string. As a Serializable it can be
 * written by Java serialization, which succeeds only if the info object is serializable too.
 */
package com.lorvonia.asiamusic.http.response;

import java.io.Serializable;

public class WindowBean implements Serializable {

        public PromotionInfoBean info;
        public String page;

        public PromotionInfoBean getInfo() {
            return info;
        }

        public void setInfo(PromotionInfoBean info) {
            this.info = info;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

}
