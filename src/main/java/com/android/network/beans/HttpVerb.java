package com.android.network.beans;

/**
 * HTTP method of a ServiceRequest.
 */
public enum HttpVerb {
    GET, POST
}
