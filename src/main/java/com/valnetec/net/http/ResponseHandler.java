/*
 * Callbacks for one request's outcome: the body text on success, nothing on failure.
 */
package com.valnetec.net.http;

public interface ResponseHandler {

    void onSuccess(String data);

    void onFailure();
}
