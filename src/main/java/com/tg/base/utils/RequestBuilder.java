package com.tg.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tg.base.net.Page;
import com.tg.base.net.exception.ApiException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * A request to the server with its parameters in the query: a GET, or a POST of a file's bytes
 * when one is added. The as… methods make an Observable that sends it on the io scheduler and
 * parses the answer {"code":1,"msg":…,"data":…}: a code other than 1 fails with ApiException,
 * and data is read as the asked type.
 */
public class RequestBuilder {
    private static final Gson GSON = new Gson();
    private static final int TIMEOUT_MS = 10000;

    private String url;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private File file;

    RequestBuilder(String url) {
        this.url = url;
    }

    public RequestBuilder add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** Sends the file's bytes as the body of a POST. */
    public RequestBuilder addFile(File file) {
        this.file = file;
        return this;
    }

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /** The address with the parameters in its query, UTF-8 encoded. */
    public String toUrl() {
        StringBuilder sb = new StringBuilder(url == null ? "" : url);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(e.getKey()).append('=');
            try {
                sb.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return sb.toString();
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return request().map(data -> GSON.fromJson(data, type));
    }

    @SuppressWarnings("unchecked")
    public <T> Observable<List<T>> asList(Class<T> type) {
        return request().map(data -> (List<T>) GSON.fromJson(data, TypeToken.getParameterized(List.class, type).getType()));
    }

    @SuppressWarnings("unchecked")
    public <T> Observable<Page<T>> asPage(Class<T> type) {
        return request().map(data -> (Page<T>) GSON.fromJson(data, TypeToken.getParameterized(Page.class, type).getType()));
    }

    /** data as text: a string as it is, anything else as its JSON. */
    public Observable<String> asString() {
        return request().map(data -> data.isJsonPrimitive() ? data.getAsString() : data.toString());
    }

    private Observable<JsonElement> request() {
        return Observable.fromCallable(() -> {
            JsonObject answer = JsonParser.parseString(send(toUrl(), file)).getAsJsonObject();
            int code = answer.has("code") ? answer.get("code").getAsInt() : 0;
            if (code != 1) {
                throw new ApiException(code, answer.has("msg") ? answer.get("msg").getAsString() : "");
            }
            JsonElement data = answer.get("data");
            return data == null ? JsonNull.INSTANCE : data;
        }).subscribeOn(Schedulers.io());
    }

    private static String send(String address, File file) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (file != null) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = conn.getOutputStream()) {
                    Files.copy(file.toPath(), out);
                }
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("服务器错误(" + conn.getResponseCode() + ")");
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
