/*
 * An HTTP GET for a URL, sent without a body.
 */
package com.valnetec.net.http;

public class GetRequest extends HttpRequest {

    public GetRequest(String url) {
        super(url, "GET", null);
    }
}
