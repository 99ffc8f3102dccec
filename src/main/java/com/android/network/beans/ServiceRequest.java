/*
 * Holds an immutable HTTP request description. The Builder collects the URL, verb and params, and
 * build() copies them into final fields, which NetworkManager then reads through the getters to
 * choose post or get.
 */
package com.android.network.beans;

import com.loopj.android.http.RequestParams;

/**
 * A request to send: URL, verb and params. Built with ServiceRequest.Builder.
 */
public class ServiceRequest {

    private final String url;
    private final HttpVerb verb;
    private final RequestParams requestParams;

    private ServiceRequest(Builder builder) {
        url = builder.url;
        verb = builder.verb;
        requestParams = builder.requestParams;
    }

    public String getUrl() {
        return url;
    }

    public HttpVerb getVerb() {
        return verb;
    }

    public RequestParams getRequestParams() {
        return requestParams;
    }

    /**
     * Builds a ServiceRequest; the verb is GET unless set.
     */
    public static class Builder {

        private final String url;
        /**
         * GET is kept unless verb() is called, and requestParams stays null unless
         * addRequestParams is called; a second addRequestParams call replaces the first set rather
         * than merging with it.
         */
        private HttpVerb verb = HttpVerb.GET;
        private RequestParams requestParams;

        public Builder(String url) {
            this.url = url;
        }

        public Builder verb(HttpVerb verb) {
            this.verb = verb;
            return this;
        }

        public Builder addRequestParams(RequestParams requestParams) {
            this.requestParams = requestParams;
            return this;
        }

        public ServiceRequest build() {
            return new ServiceRequest(this);
        }
    }
}
