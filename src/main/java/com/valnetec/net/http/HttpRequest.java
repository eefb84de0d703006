/*
 * Holds a URL, a method and an optional body. The package-private constructor leaves building
 * requests to subclasses in this package.
 */
package com.valnetec.net.http;

public class HttpRequest {
    String url;
    String method;
    byte[] body;

    HttpRequest(String url, String method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }
}
