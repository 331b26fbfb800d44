// Stand-in for com.hjq.http's BaseRequest (hjq EasyHttp): a request bound to a LifecycleOwner. It goes
// out over OkHttp on a background thread; the listener hears of it on the main thread, and nothing more
// once the owner is destroyed (which also cancels the call).
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestClient;
import com.hjq.http.config.IRequestHost;
import com.hjq.http.config.IRequestPath;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<T extends BaseRequest<?>> {

    /** The main thread's handler (its looper is read on each use: a test host may renew it). */
    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final LifecycleOwner lifecycleOwner;
    private IRequestApi requestApi;

    /** For EasyHttp.cancel(tag). */
    public Object tag;
    /** The request goes out this long after request() / start(). */
    public long delayMillis;

    public BaseRequest(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        this.requestApi = api;
        return (T) this;
    }

    /** Sends the request; the reply, read into the type the listener declares, goes to the listener. */
    public void request(OnHttpListener listener) {
        Type type = replyType(listener);
        main().postDelayed(() -> {
            if (!isActive(lifecycleOwner)) {
                return;
            }
            EasyConfig config = EasyConfig.getInstance();
            Request request = createRequest(config);
            if (config.isLogEnabled()) {
                config.getLogStrategy().print(request.method() + " " + request.url());
            }
            OkHttpClient client = requestApi instanceof IRequestClient
                    ? ((IRequestClient) requestApi).getClient() : config.getServer().getClient();
            Call call = client.newCall(request);
            LifecycleEventObserver observer = bind(lifecycleOwner, call);
            listener.onStart(call);
            EXECUTOR.execute(() -> {
                Object result = null;
                Exception error = null;
                try (Response response = call.execute()) {
                    result = config.getHandler().requestSucceed(lifecycleOwner, requestApi, response, type);
                } catch (Exception e) {
                    error = config.getHandler().requestFail(lifecycleOwner, requestApi, e);
                }
                Object finalResult = result;
                Exception finalError = error;
                main().post(() -> {
                    lifecycleOwner.getLifecycle().removeObserver(observer);
                    if (!isActive(lifecycleOwner)) {
                        return;
                    }
                    if (finalError == null) {
                        listener.onSucceed(finalResult);
                    } else {
                        listener.onFail(finalError);
                    }
                    listener.onEnd(call);
                });
            });
        }, delayMillis);
    }

    /** The request to host + path + API, its parameters the global ones, then the API's fields. */
    private Request createRequest(EasyConfig config) {
        IRequestApi api = requestApi;
        String host = api instanceof IRequestHost ? ((IRequestHost) api).getHost() : config.getServer().getHost();
        String path = api instanceof IRequestPath ? ((IRequestPath) api).getPath() : config.getServer().getPath();
        BodyType bodyType = api instanceof IRequestType ? ((IRequestType) api).getType() : config.getServer().getType();
        Map<String, Object> params = new LinkedHashMap<>(config.getParams());
        // Each non-static, non-transient field declared by the API's own class becomes a parameter
        // under its Java name. EasyHttp also honours its HttpIgnore, HttpRename and HttpHeader
        // annotations, and this stub reads none of them.
        for (Field field : api.getClass().getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            try {
                params.put(field.getName(), field.get(api));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        params.values().removeIf(value -> value == null);
        Request.Builder builder = new Request.Builder().url(host + path + api.getApi())
                .tag(tag).tag(LifecycleOwner.class, lifecycleOwner);
        return createRequest(builder, params, bodyType);
    }

    protected abstract Request createRequest(Request.Builder builder, Map<String, Object> params, BodyType bodyType);

    /** Cancels the call when the owner is destroyed; returns the observer to remove afterwards. */
    static LifecycleEventObserver bind(LifecycleOwner lifecycleOwner, Call call) {
        LifecycleEventObserver observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                call.cancel();
            }
        };
        lifecycleOwner.getLifecycle().addObserver(observer);
        return observer;
    }

    static boolean isActive(LifecycleOwner lifecycleOwner) {
        return lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }

    /** The type argument the listener gives OnHttpListener or HttpCallback, else Object. */
    private static Type replyType(Object listener) {
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            List<Type> supers = new ArrayList<>(Arrays.asList(c.getGenericInterfaces()));
            supers.add(c.getGenericSuperclass());
            for (Type s : supers) {
                if (s instanceof ParameterizedType
                        && (((ParameterizedType) s).getRawType() == OnHttpListener.class
                        || ((ParameterizedType) s).getRawType() == HttpCallback.class)) {
                    Type argument = ((ParameterizedType) s).getActualTypeArguments()[0];
                    return argument instanceof TypeVariable ? Object.class : argument;
                }
            }
        }
        return Object.class;
    }
}
