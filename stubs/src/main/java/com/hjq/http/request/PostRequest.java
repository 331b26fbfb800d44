// Stand-in for com.hjq.http's PostRequest (hjq EasyHttp): a POST with the parameters as a form
// (multipart when one is a File) or as a JSON object.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.model.BodyType;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Request createRequest(Request.Builder builder, Map<String, Object> params, BodyType bodyType) {
        RequestBody body;
        if (bodyType == BodyType.JSON) {
            body = RequestBody.create(new Gson().toJson(params), MediaType.get("application/json; charset=utf-8"));
        } else if (params.values().stream().anyMatch(value -> value instanceof File)) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> param : params.entrySet()) {
                // Only a single File becomes a file part in this stub; the library also uploads a
                // List of File values as parts, which here go through String.valueOf instead.
                if (param.getValue() instanceof File) {
                    File file = (File) param.getValue();
                    String contentType = URLConnection.guessContentTypeFromName(file.getName());
                    multipart.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(file,
                            MediaType.get(contentType != null ? contentType : "application/octet-stream")));
                } else {
                    multipart.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            body = form.build();
        }
        return builder.post(body).build();
    }
}
