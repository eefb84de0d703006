package com.valnetec.analyse;

import java.io.File;
import java.util.Map;

import stubs.server.AnalyticsServer;

// one AnalyticsServer on this machine for the tests, reached as the HTTP proxy
public final class AnalyticsServerFixture {
    public static final String SETTINGS = "{\"upload\":{\"retry_interval\":\"1\",\"disable\":\"false\"}}";
    public static AnalyticsServer server;

    public static AnalyticsServer start() throws Exception {
        if (server == null) {
            server = new AnalyticsServer(0, SETTINGS);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
        return server;
    }

    // an event the server has received with this id and params holding each of the parts, or null
    public static Map<?, ?> findEvent(String id, String... paramsParts) {
        synchronized (server.events) {
            for (Object event : server.events) {
                Map<?, ?> fields = (Map<?, ?>) event;
                boolean matches = id.equals(fields.get("id"));
                for (String part : paramsParts) {
                    matches = matches && String.valueOf(fields.get("params")).contains(part);
                }
                if (matches) {
                    return fields;
                }
            }
        }
        return null;
    }

    // the same, waiting up to ten seconds for it
    public static Map<?, ?> awaitEvent(String id, String... paramsParts) throws InterruptedException {
        Map<?, ?> event = findEvent(id, paramsParts);
        for (int tries = 0; tries < 100 && event == null; tries++) {
            Thread.sleep(100);
            event = findEvent(id, paramsParts);
        }
        return event;
    }

    // the cached event files, waiting up to ten seconds for them to number count
    public static int awaitEventFiles(int count) throws InterruptedException {
        int found = 0;
        for (int tries = 0; tries < 100; tries++) {
            String[] files = new File(EventTask.cacheDir()).list();
            found = files == null ? 0 : files.length;
            if (found == count) {
                break;
            }
            Thread.sleep(100);
        }
        return found;
    }
}
