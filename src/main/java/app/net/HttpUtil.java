/*
 * Sends POST requests, either JSON bodies or multipart forms with files, and turns each reply into
 * a call on a BaseJsonCallback. send points the request at serverUrl, adds the stored token and
 * enqueues it on OkGo's client. OkHttp's callback reads the body on its worker thread, and deliver
 * parses the envelope there too. At most one onData or onFailure is then posted to the main-thread
 * Handler, and a cancelled call reports nothing.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.renbetor.mall.bean.FileBean;
import com.renbetor.mall.bean.ResponseBean;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import app.store.ApiUrls;
import app.store.AppPreferences;
import app.ui.ResponseBeanType;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts to the shop server through OkGo's OkHttp client, with the login token in the "token"
 * header, and hands the envelope (status, message, data) to a BaseJsonCallback on the main thread.
 * Requests carry their tag, so OkGo.getInstance().cancelTag(tag) cancels them.
 */
public class HttpUtil {
    /**
     * The one setting for the server's address; the system property "shop.server.url" overrides
     * ApiUrls.BASE_URL, and every URL under ApiUrls.BASE_URL is sent there.
     */
    public static final String SERVER_URL_PROPERTY = "shop.server.url";
    /**
     * Envelope status meaning success; when the envelope has no status field the HTTP code stands
     * in, so a plain HTTP 200 reply also counts as success.
     */
    public static final int STATUS_OK = 200;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Handler on the main looper; every callback call is posted through it, which puts onData and
     * onFailure on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static String serverUrl(String url) {
        // Only URLs beginning with ApiUrls.BASE_URL are rebased: BASE_URL + "user/info" becomes
        // the property value + "user/info", and any other URL passes unchanged. Without the
        // property, base equals BASE_URL and the URL comes out as it went in.
        String base = System.getProperty(SERVER_URL_PROPERTY, ApiUrls.BASE_URL);
        return url.startsWith(ApiUrls.BASE_URL) ? base + url.substring(ApiUrls.BASE_URL.length()) : url;
    }

    public static <T> void postJson(Object tag, String url, String jsonBody, BaseJsonCallback<T> callback) {
        send(tag, url, RequestBody.create(JSON, jsonBody), callback);
    }

    public static void postFiles(Object tag, String url, HttpParams params, String fileKey, List<File> files,
                                 BaseJsonCallback<List<FileBean>> callback) {
        // Form fields and the params' own files come first; each file of files is then added under
        // the same fileKey, with its file name and no media type.
        MultipartBody.Builder builder = form(params);
        for (File file : files) {
            builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(null, file));
        }
        send(tag, url, builder.build(), callback);
    }

    public static void postWithParams(Object tag, String url, HttpParams params, BaseJsonCallback<List<FileBean>> callback) {
        send(tag, url, form(params).build(), callback);
    }

    private static MultipartBody.Builder form(HttpParams params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, File> entry : params.fileParamsMap.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue().getName(), RequestBody.create(null, entry.getValue()));
        }
        return builder;
    }

    private static <T> void send(Object tag, String url, RequestBody body, final BaseJsonCallback<T> callback) {
        Request.Builder request = new Request.Builder().url(serverUrl(url)).tag(tag).post(body);
        String token = AppPreferences.getAppToken();
        // Without a stored token the header is left off, so requests made before login go out
        // without it.
        if (!TextUtils.isEmpty(token)) {
            request.header("token", token);
        }
        OkGo.getInstance().getOkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call cancelled through cancelTag, as BaseActivity.onDestroy does, reports
                // nothing; any other failure reports status -1 with a fixed network-failure
                // message.
                if (!call.isCanceled()) {
                    MAIN.post(() -> callback.onFailure(-1, "网络连接失败，请稍后重试"));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try {
                    // The body is read in full on OkHttp's thread, and finally closes the response
                    // whether reading worked or not; a read error goes to onFailure above, so it
                    // is reported like a network failure with -1.
                    text = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                // deliver also gets the HTTP code, which serves as the status when the envelope
                // lacks one and as the code of a parse failure.
                deliver(response.code(), text, callback);
            }
        });
    }

    private static <T> void deliver(int httpCode, String text, BaseJsonCallback<T> callback) {
        final int status;
        final String message;
        Object data = null;
        try {
            // Text that is not a JSON object throws here and ends in the parse-failure branch
            // below.
            JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
            status = envelope.has("status") ? envelope.get("status").getAsInt() : httpCode;
            // A missing or JSON-null message becomes "", so onFailure never gets null from this
            // path.
            message = envelope.has("message") && !envelope.get("message").isJsonNull()
                    ? envelope.get("message").getAsString() : "";
            // Data is read only on success; for {"status":401,"message":"expired"} data stays null
            // and onFailure(401, "expired") is posted.
            if (status == STATUS_OK) {
                Type type = callback.getDataType();
                // A raw callback gets the data as text: a primitive as its string value (the
                // number 5 as "5"), an object or array as its JSON text, and a missing or null
                // field as null.
                if (type == String.class) {
                    JsonElement element = envelope.get("data");
                    data = element == null || element.isJsonNull() ? null
                            : element.isJsonPrimitive() ? element.getAsString() : element.toString();
                } else {
                    // A typed callback has the whole text parsed again into a ResponseBean whose
                    // data has the callback's type; a mismatch throws and is caught below.
                    ResponseBean<T> bean = JsonUtil.fromJson(text, new ResponseBeanType(type));
                    data = bean.getData();
                }
            }
        } catch (RuntimeException e) {
            // Parse and type errors report the HTTP code with a fixed parse-failure message, not
            // the envelope's status.
            MAIN.post(() -> callback.onFailure(httpCode, "数据解析失败"));
            return;
        }
        @SuppressWarnings("unchecked") final T result = (T) data;
        // Status, message and data are fixed before posting; the posted lambda only picks onData
        // or onFailure.
        MAIN.post(() -> {
            if (status == STATUS_OK) {
                callback.onData(result);
            } else {
                callback.onFailure(status, message);
            }
        });
    }
}
