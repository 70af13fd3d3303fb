/*
 * Performs blocking HTTP requests with HttpURLConnection and turns each reply into a result
 * holding a code, a message and an optional value. The worker reads the body, unwraps a
 * return_code/return_msg/data envelope when present, and maps exceptions to fixed codes instead of
 * throwing. The public entry refuses to run on the main thread, calls the worker with no parser,
 * then posts the callback to the main looper through a shared Handler. One instance exists,
 * reached through a().
 */
package com.meta.android.mpg.cm.a.a.h;

import android.os.Handler;
import android.os.Looper;

import com.meta.android.mpg.cm.a.a.d;
import com.meta.android.mpg.cm.a.a.e;
import com.meta.android.mpg.cm.a.a.f;
import com.meta.android.mpg.cm.a.a.g;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class a implements com.meta.android.mpg.cm.a.a.b {

    /**
     * Private, so the only instance is the one held by the nested holder.
     */
    private a() {
    }

    /**
     * Returns the current wall-clock time; the request argument is not read.
     */
    private long a(e request) {
        return System.currentTimeMillis();
    }

    /**
     * Bound to the main looper in the static initializer, so every posted callback runs on the
     * main thread.
     */
    private static Handler mainHandler;

    // Lazily created singleton holder
    private static class c {
        /**
         * Class initialization runs once, on the first call to a(), so concurrent callers all get
         * this one instance.
         */
        private static final a a = new a();
    }

    public static com.meta.android.mpg.cm.a.a.b a() {
        return c.a;
    }

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private <T> g<T> a(final e request, d<T> parser) {
        long beginTime = a(request);
        // Starts at 200, so if an exception occurs before a reply arrives, the timing hook still
        // receives 200 as the HTTP code.
        int respCode = HttpURLConnection.HTTP_OK;
        String respContent = null;
        int code;
        String message;
        HttpURLConnection conn = null;
        BufferedReader respBr = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(request.b()).openConnection();
            conn.setRequestMethod(request.f());
            conn.setConnectTimeout(request.c());
            conn.setReadTimeout(request.a());
            Map<String, String> headers = request.d();
            // Null or empty header maps are skipped, and each entry with a null key or value is
            // dropped.
            if (headers != null && headers.size() > 0) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        conn.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            String param = null;
            boolean isParam = false;
            // Only a POST with a non-null body writes output. For a POST with a null body,
            // doOutput keeps its default and nothing is sent; other methods turn output off
            // explicitly.
            if ("POST".equals(request.f())) {
                param = request.e();
                if (param != null) {
                    isParam = true;
                    conn.setDoOutput(true);
                }
            } else {
                conn.setDoOutput(false);
            }
            conn.setDoInput(true);
            // The body is written only after connect(), and getResponseCode() then blocks until
            // the status line is read.
            conn.connect();
            if (isParam) {
                out = conn.getOutputStream();
                out.write(param.getBytes());
                out.flush();
            }
            respCode = conn.getResponseCode();
            // code starts as the HTTP status and is replaced only by an envelope's return_code.
            code = respCode;
            T obj = null;
            if (respCode == HttpURLConnection.HTTP_OK) {
                StringBuilder respContentBuilder = new StringBuilder();
                respBr = new BufferedReader(
                        new InputStreamReader(conn.getInputStream(), Charset.forName("UTF-8")));
                // readLine drops line terminators, so a multi-line body is joined with no
                // separators. message is this raw body unless the envelope replaces it.
                for (String line; (line = respBr.readLine()) != null; ) {
                    respContentBuilder.append(line);
                }
                respContent = respContentBuilder.toString();
                message = respContent;

                // An empty 200 body gives code 200, an empty message and a null value.
                if (!respContent.isEmpty()) {
                    Object dataObj = new JSONTokener(respContent).nextValue();

                    if (dataObj instanceof JSONObject) {
                        JSONObject respObj = (JSONObject) dataObj;
                        // Example: {"return_code":0,"return_msg":"ok","data":{"x":1}} with no
                        // parser gives code 0, message "ok" and the data JSONObject as the value.
                        // Without return_msg the message is empty.
                        if (respObj.has("return_code")) {
                            code = respObj.optInt("return_code");
                            if (respObj.has("return_msg")) {
                                message = respObj.optString("return_msg");
                            } else {
                                message = "";
                            }
                            if (respObj.has("data")) {
                                if (parser != null) {
                                    String dataStr = respObj.optString("data");
                                    // With a parser, parser.a() picks the path. false passes the
                                    // data as a string; true re-tokenizes it and dispatches on
                                    // object or array, and any other JSON type leaves the value
                                    // null.
                                    if (!parser.a()) {
                                        obj = parser.a(dataStr);
                                    } else {
                                        Object data1Obj = new JSONTokener(dataStr).nextValue();
                                        if (data1Obj instanceof JSONObject) {
                                            obj = parser.a((JSONObject) data1Obj);
                                        } else if (data1Obj instanceof JSONArray) {
                                            obj = parser.a((JSONArray) data1Obj);
                                        }
                                    }
                                } else {
                                    try {
                                        // Generic erasure makes this cast unchecked, so the raw
                                        // data value is returned as it is.
                                        obj = (T) respObj.opt("data");
                                    } catch (Throwable t) {
                                        t.printStackTrace();
                                    }
                                }
                            }
                        } else if (parser != null) {
                            obj = parser.a(respObj);
                        }
                    } else if (dataObj instanceof JSONArray) {
                        JSONArray respArray = (JSONArray) dataObj;
                        if (parser != null) {
                            obj = parser.a(respArray);
                        }
                    }
                }
            } else {
                // Any status other than 200 reads the error stream instead. For example, a 404
                // gives code 404, the error body as the message and a null value.
                StringBuilder respErrorBuilder = new StringBuilder();
                respBr = new BufferedReader(
                        new InputStreamReader(conn.getErrorStream(), Charset.forName("UTF-8")));
                for (String line; (line = respBr.readLine()) != null; ) {
                    respErrorBuilder.append(line);
                }
                respContent = respErrorBuilder.toString();
                message = respContent;
            }

            final com.meta.android.mpg.cm.a.a.h.c<T> result =
                    new com.meta.android.mpg.cm.a.a.h.c<T>(code, message, obj);
            // The timing hook runs on both the success path and the exception path before the
            // result is returned.
            a(request, beginTime, respCode, respContent, result);
            return result;
        } catch (JSONException | ClassCastException ex) {
            ex.printStackTrace();
            code = 1001;
            message = "parse data exception";
        } catch (Throwable t) {
            t.printStackTrace();
            code = 1000;
            message = "network abnormal";
        } finally {
            // finally also runs on the success return, so the streams and the connection are
            // released on every path.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (respBr != null) {
                try {
                    respBr.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Reached only after an exception; respContent holds whatever was read before the failure
        // and may be null.
        final com.meta.android.mpg.cm.a.a.h.c<T> result =
                new com.meta.android.mpg.cm.a.a.h.c<T>(code, message, null);
        a(request, beginTime, respCode, respContent, result);
        return result;
    }

    /**
     * Timing hook that receives the request, start time, HTTP status, raw body and result of each
     * finished request.
     */
    private void a(e request, long beginTime, int httpCode,
                   String respContent, g response) {
        long duration = System.currentTimeMillis() - beginTime;
    }

    @Override
    public void a(f request, final com.meta.android.mpg.cm.a.a.a<g> callback) {
        // The worker blocks on network I/O, so callers must invoke this from a background thread;
        // on the main thread it throws UnsupportedOperationException.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new UnsupportedOperationException("can't request in main thread");
        }
        // No parser is passed, so an envelope's data comes back raw and a reply without
        // return_code carries no value.
        g response = a(request.a(), null);
        if (callback != null) {
            // With a null callback the request still runs but nothing is delivered. When
            // response.a() equals 200, the one-argument callback gets the result; otherwise the
            // two-argument callback gets response.a() and response.b(). Both are posted, so they
            // run after this method returns.
            if (response.a() == HttpURLConnection.HTTP_OK) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.a(response);
                    }
                });
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.a(response.a(), response.b());
                    }
                });
            }
        }
    }
}
