// Stand-in for com.taobao.accs.AccsClientConfig (Taobao ACCS, Umeng push channel): the channel's
// app key, secret and tag. There is no push server to connect to, so the values are not kept.
package com.taobao.accs;

public final class AccsClientConfig {

    private AccsClientConfig() {
    }

    public static final class Builder {

        public Builder setAppKey(String appKey) {
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            return this;
        }

        public Builder setTag(String tag) {
            return this;
        }

        public AccsClientConfig build() {
            return new AccsClientConfig();
        }
    }
}
