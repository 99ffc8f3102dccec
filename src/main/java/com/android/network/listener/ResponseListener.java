package com.android.network.listener;

/**
 * Callbacks of NetworkManager.executeJsonAsync, called on the thread that started the request.
 * @param <T> the class that the JSON answer is parsed into.
 */
public interface ResponseListener<T> {

    void onStart();

    /** The answer parsed into T. */
    void onSuccess(T response);

    /** The answer, as text, when it is not JSON of T. */
    void onSuccess(String rawData);

    /** The request failed or the server answered with an HTTP error. */
    void onFailure(Throwable e, String errorMessage);

    void onFinish();

    Class<T> getTargetType();
}
