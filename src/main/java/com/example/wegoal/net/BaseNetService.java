/*
 * Sends each request as a form POST through one shared OkHttp client and reports the parsed reply
 * to a MyObserver. The named methods only fix a route and call post. post asks RequestDataUtil for
 * the form fields, enqueues the call and, on an OkHttp worker thread, parses the body or catches
 * the failure. deliver then moves the outcome onto the main thread: success gives onNext followed
 * by onCompleted, while a network, read or parse failure gives onError alone. init must run first,
 * because the URL is built from serverUrl.
 */
package com.example.wegoal.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.example.wegoal.R;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's calls to its server. Each posts the signed form of RequestDataUtil to its own route
 * under the server address (R.string.server_url), and hands the reply to the observer on the main
 * thread.
 */
public class BaseNetService {
    /**
     * One client serves every call, so all requests share its connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so observer methods may touch views.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static String serverUrl;

    /**
     * Called once by the Application before any request.
     */
    public static void init(Context context) {
        serverUrl = context.getString(R.string.server_url);
    }

    public static void login(String json, MyObserver<String> observer) {
        post("api/login", json, observer);
    }

    public static void getUpdate_list(String json, MyObserver<String> observer) {
        post("api/getUpdate_list", json, observer);
    }

    public static void getUpdate_new(String json, MyObserver<String> observer) {
        post("api/getUpdate_new", json, observer);
    }

    public static void homeIndex(String json, MyObserver<String> observer) {
        post("api/homeIndex", json, observer);
    }

    public static void syncAction(String json, MyObserver<String> observer) {
        post("api/syncAction", json, observer);
    }

    public static void syncAction_TransFile(String json, MyObserver<String> observer) {
        post("api/syncAction_TransFile", json, observer);
    }

    public static void syncContact(String json, MyObserver<String> observer) {
        post("api/syncContact", json, observer);
    }

    public static void syncContext(String json, MyObserver<String> observer) {
        post("api/syncContext", json, observer);
    }

    public static void syncFolder(String json, MyObserver<String> observer) {
        post("api/syncFolder", json, observer);
    }

    public static void syncModePerspective(String json, MyObserver<String> observer) {
        post("api/syncModePerspective", json, observer);
    }

    public static void syncModeProject(String json, MyObserver<String> observer) {
        post("api/syncModeProject", json, observer);
    }

    public static void syncPerspective(String json, MyObserver<String> observer) {
        post("api/syncPerspective", json, observer);
    }

    public static void syncProject(String json, MyObserver<String> observer) {
        post("api/syncProject", json, observer);
    }

    public static void syncWebcal(String json, MyObserver<String> observer) {
        post("api/syncWebcal", json, observer);
    }

    public static void updateUserinfo(String json, MyObserver<String> observer) {
        post("api/updateUserinfo", json, observer);
    }

    public static void uploadTouxiang(String json, MyObserver<String> observer) {
        post("api/uploadTouxiang", json, observer);
    }

    public static void userinfo(String json, MyObserver<String> observer) {
        post("api/userinfo", json, observer);
    }

    /**
     * Sends json to route. The queued changes, whose route is inside their data, go out through
     * this too.
     */
    public static void post(String route, String json, final MyObserver<String> observer) {
        FormBody.Builder form = new FormBody.Builder();
        // The fields come from RequestDataUtil for this route and json; String.valueOf sends a
        // null value as the text "null".
        for (Map.Entry<String, String> e : RequestDataUtil.getInstance().get(route, json).entrySet()) {
            form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        // The route is appended to serverUrl as is, so server_url must end with a slash: a base
        // ending in / plus api/login gives base/api/login.
        Request request = new Request.Builder().url(serverUrl + route).post(form.build()).build();
        // enqueue returns at once, and both callbacks run on OkHttp's worker threads rather than
        // the caller's.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(observer, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is parsed as a ResultEntity whatever the HTTP status, and any
                    // exception while reading or parsing is reported through onError instead.
                    deliver(observer, JSON.<ResultEntity<String>>parseObject(response.body().string(),
                            new TypeReference<ResultEntity<String>>() {}), null);
                } catch (Exception e) {
                    deliver(observer, null, e);
                } finally {
                    // Closing in finally releases the connection on both the success and the
                    // failure path.
                    response.close();
                }
            }
        });
    }

    private static void deliver(final MyObserver<String> observer, final ResultEntity<String> result, final Throwable error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null result marks failure; error then holds the cause, and onCompleted is not
                // called.
                if (result == null) {
                    observer.onError(error);
                    return;
                }
                observer.onNext(result);
                observer.onCompleted();
            }
        });
    }
}
