/*
 * An HTTP POST carrying the given bytes as its body.
 */
package com.valnetec.net.http;

public class PostRequest extends HttpRequest {

    public PostRequest(String url, byte[] body) {
        super(url, "POST", body);
    }
}
