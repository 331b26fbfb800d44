// Stand-in for com.hjq.http's DownloadRequest (hjq EasyHttp): downloads a URL into a file on a
// background thread, reporting progress to its listener on the main thread.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadRequest {

    private final LifecycleOwner lifecycleOwner;
    private File file;
    private String url;

    public HttpMethod method = HttpMethod.GET;
    public OnDownloadListener listener;

    public DownloadRequest(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public DownloadRequest file(File file) {
        this.file = file;
        return this;
    }

    public DownloadRequest url(String url) {
        this.url = url;
        return this;
    }

    /**
     * Unlike EasyHttp, where a download can also take an MD5 that the finished file is checked
     * against, this stub takes no MD5 and always downloads the URL and writes the whole file.
     */
    public void start() {
        BaseRequest.main().post(() -> {
            if (!BaseRequest.isActive(lifecycleOwner)) {
                return;
            }
            Request request = new Request.Builder().url(url).method(method.name(), null)
                    .tag(LifecycleOwner.class, lifecycleOwner).build();
            Call call = EasyConfig.getInstance().getClient().newCall(request);
            LifecycleEventObserver observer = BaseRequest.bind(lifecycleOwner, call);
            listener.onStart(file);
            BaseRequest.EXECUTOR.execute(() -> {
                Exception error = null;
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    save(response.body());
                } catch (Exception e) {
                    file.delete();
                    error = e;
                }
                Exception finalError = error;
                BaseRequest.main().post(() -> {
                    lifecycleOwner.getLifecycle().removeObserver(observer);
                    if (!BaseRequest.isActive(lifecycleOwner)) {
                        return;
                    }
                    if (finalError == null) {
                        listener.onComplete(file);
                    } else {
                        listener.onError(file, finalError);
                    }
                    listener.onEnd(file);
                });
            });
        });
    }

    private void save(ResponseBody body) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        long total = body.contentLength();
        long done = 0;
        int shown = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = Files.newOutputStream(file.toPath())) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                if (progress != shown) {
                    shown = progress;
                    BaseRequest.main().post(() -> {
                        if (BaseRequest.isActive(lifecycleOwner)) {
                            listener.onProgress(file, progress);
                        }
                    });
                }
            }
        }
    }
}
