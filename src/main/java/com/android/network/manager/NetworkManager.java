package com.android.network.manager;

import android.content.Context;

import com.android.network.beans.HttpVerb;
import com.android.network.beans.ServiceRequest;
import com.android.network.listener.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Sends ServiceRequests with AsyncHttpClient and parses JSON answers with Gson.
 */
public class NetworkManager {

    private static final AsyncHttpClient client = new AsyncHttpClient();
    private static final Gson gson = new Gson();

    /**
     * Sends the request (POST or GET with its params; File params go multipart). The listener hears
     * onStart, then onSuccess(T) for a JSON answer of the given class, onSuccess(String) for any
     * other answer, or onFailure on a failed request or HTTP error, then onFinish. Callbacks run on
     * the Looper of the calling thread.
     * @param context the context.
     * @param request the request.
     * @param type the class to parse the answer into.
     * @param listener the listener.
     */
    public static <T> void executeJsonAsync(Context context, ServiceRequest request, final Class<T> type,
                                            final ResponseListener<T> listener) {
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                T result = null;
                try {
                    result = gson.fromJson(body, type);
                } catch (JsonParseException e) {
                    // not JSON of the given class: passed on as text below
                }
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onSuccess(body);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
                listener.onFailure(error, body != null ? body : error.getMessage());
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        };
        if (request.getVerb() == HttpVerb.POST) {
            client.post(context, request.getUrl(), request.getRequestParams(), handler);
        } else {
            client.get(context, request.getUrl(), request.getRequestParams(), handler);
        }
    }
}
