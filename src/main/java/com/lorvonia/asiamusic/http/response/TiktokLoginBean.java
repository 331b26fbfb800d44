/*
 * Wraps a login reply as a message string plus a DataDTO. Every field carries a Gson
 * @SerializedName key such as access_token or open_id, so a Java field can be renamed without
 * changing the JSON it binds to, while editing an annotation string changes the key that is read.
 * Numeric values use Integer, so an absent key leaves null rather than 0.
 */
package com.lorvonia.asiamusic.http.response;

import com.google.gson.annotations.SerializedName;

public final class TiktokLoginBean {

    /**
     * Here the annotation value matches the field name, but it still fixes the key, so renaming
     * data would not change what is read.
     */
    @SerializedName("data")
    public DataDTO data;
    @SerializedName("message")
    public String message;

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The data part is rendered through DataDTO.toString, so the output nests DataDTO{...} inside
     * TiktokLoginBean{...}.
     */
    @Override
    public String toString() {
        return "TiktokLoginBean{" +
                "data=" + data +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * DataDTO is static, so it can be created on its own without an outer TiktokLoginBean
     * instance.
     */
    public static class DataDTO {

        @SerializedName("access_token")
        public String accessToken;
        @SerializedName("captcha")
        public String captcha;
        @SerializedName("desc_url")
        public String descUrl;
        @SerializedName("description")
        public String description;
        /**
         * errorCode, expiresIn and refreshExpiresIn are boxed. Unboxing one of them to int when
         * its key was absent throws NullPointerException, so check for null first.
         */
        @SerializedName("error_code")
        public Integer errorCode;
        @SerializedName("expires_in")
        public Integer expiresIn;
        @SerializedName("log_id")
        public String logId;
        /**
         * open_id is bound to the camelCase field openId; the JSON side keeps the snake_case name.
         */
        @SerializedName("open_id")
        public String openId;
        @SerializedName("refresh_expires_in")
        public Integer refreshExpiresIn;
        @SerializedName("refresh_token")
        public String refreshToken;
        @SerializedName("scope")
        public String scope;

        public String getAccessToken() {
            return accessToken;
        }

        public String getCaptcha() {
            return captcha;
        }

        public String getDescUrl() {
            return descUrl;
        }

        public String getDescription() {
            return description;
        }

        public Integer getErrorCode() {
            return errorCode;
        }

        public Integer getExpiresIn() {
            return expiresIn;
        }

        public String getLogId() {
            return logId;
        }

        public String getOpenId() {
            return openId;
        }

        public Integer getRefreshExpiresIn() {
            return refreshExpiresIn;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getScope() {
            return scope;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setCaptcha(String captcha) {
            this.captcha = captcha;
        }

        public void setDescUrl(String descUrl) {
            this.descUrl = descUrl;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setErrorCode(Integer errorCode) {
            this.errorCode = errorCode;
        }

        public void setExpiresIn(Integer expiresIn) {
            this.expiresIn = expiresIn;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setRefreshExpiresIn(Integer refreshExpiresIn) {
            this.refreshExpiresIn = refreshExpiresIn;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        /**
         * String fields are wrapped in single quotes and Integer fields are not, so a null String
         * shows as 'null' and a null Integer as null. For errorCode 0 and a null scope, the text
         * holds errorCode=0 and scope='null'.
         */
        @Override
        public String toString() {
            return "DataDTO{" +
                    "accessToken='" + accessToken + '\'' +
                    ", captcha='" + captcha + '\'' +
                    ", descUrl='" + descUrl + '\'' +
                    ", description='" + description + '\'' +
                    ", errorCode=" + errorCode +
                    ", expiresIn=" + expiresIn +
                    ", logId='" + logId + '\'' +
                    ", openId='" + openId + '\'' +
                    ", refreshExpiresIn=" + refreshExpiresIn +
                    ", refreshToken='" + refreshToken + '\'' +
                    ", scope='" + scope + '\'' +
                    '}';
        }
    }
}
