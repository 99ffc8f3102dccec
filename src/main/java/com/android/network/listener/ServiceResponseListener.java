package com.android.network.listener;

/**
 * Result of a service call.
 * @param <T> the response type.
 */
public interface ServiceResponseListener<T> {

    void onSuccess(T response);

    void onFailure(Throwable e, String errorMessage);
}
