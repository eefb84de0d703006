/*
 * Singleton that queues each request on one background thread and reports the result through a
 * ResponseHandler. The handler runs on that background thread, not the caller's. request does the
 * blocking exchange with HttpURLConnection and returns either the response body or null.
 */
package com.valnetec.net.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// sends requests on its own thread; 200 gives onSuccess(body), anything else onFailure()
public final class HttpManager {
    private static HttpManager instance = new HttpManager();

    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public static HttpManager getInstance() {
        return instance;
    }

    /**
     * Returns at once. Requests run one at a time in order, so a slow request delays the ones
     * behind it.
     */
    public void send(final HttpRequest request, final ResponseHandler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    body = request(request);
                } catch (IOException e) {
                    // no answer: onFailure
                }
                // An IOException and a non-200 status both leave body null, so the handler cannot
                // tell them apart.
                if (body != null) {
                    handler.onSuccess(body);
                } else {
                    handler.onFailure();
                }
            }
        });
    }

    private static String request(HttpRequest request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            // Connecting and reading each have a 15-second limit; a timeout throws and ends as
            // onFailure.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(request.method);
            // Only a request with a body switches to output, so a GET sends none.
            if (request.body != null) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(request.body);
                } finally {
                    out.close();
                }
            }
            // Only exactly 200 counts. Any other code, even 201 or 204, yields null and so
            // onFailure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try {
                // Reads in 1 KB chunks until read returns -1, then decodes the whole buffer once
                // as UTF-8. This keeps multi-byte characters that fall across chunk edges intact.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    data.write(buf, 0, len);
                }
            } finally {
                in.close();
            }
            return new String(data.toByteArray(), "UTF-8");
        } finally {
            // disconnect runs on every path, including the early null return and thrown
            // exceptions.
            conn.disconnect();
        }
    }
}
