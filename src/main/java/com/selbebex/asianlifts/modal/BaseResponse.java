package com.selbebex.asianlifts.modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The error flag and message that every reply of the web API carries.
 */
public class BaseResponse implements Serializable {

    @SerializedName("error")
    private boolean error;

    @SerializedName("message")
    private String message;

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
