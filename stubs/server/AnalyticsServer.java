// Replacement for the analytics settings and upload server (a small working one, not the real service).
// Run: java stubs/server/AnalyticsServer.java PORT [settings.json]; clients reach it as their HTTP proxy
// (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so the URLs in the app stay.
// GET /as/s answers {"status":"ok","data": <the settings file>}; a POST to /as/u is inflated, parsed as
// {"events": [...], ...}, and its events are kept and printed; a body that is not that gets 400.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Inflater;

public class AnalyticsServer {
    public final List<Object> events = Collections.synchronizedList(new ArrayList<Object>());
    public volatile String settings;
    public volatile int settingsRequests = 0;
    public volatile String settingsQuery;
    private HttpServer server;

    public static void main(String[] args) throws Exception {
        String settings = args.length > 1 ? new String(Files.readAllBytes(Paths.get(args[1])), "UTF-8") : "{}";
        AnalyticsServer server = new AnalyticsServer(Integer.parseInt(args[0]), settings);
        System.out.println("analytics server on port " + server.getPort());
    }

    public AnalyticsServer(int port, String settings) throws IOException {
        this.settings = settings;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                byte[] body = readAll(exchange.getRequestBody());
                if (exchange.getRequestMethod().equals("GET") && path.equals("/as/s")) {
                    settingsRequests++;
                    settingsQuery = exchange.getRequestURI().getRawQuery();
                    System.out.println("settings request " + exchange.getRequestURI());
                    answer(exchange, 200, "{\"status\":\"ok\",\"data\":" + AnalyticsServer.this.settings + "}");
                } else if (exchange.getRequestMethod().equals("POST") && path.equals("/as/u")) {
                    try {
                        Object payload = new JsonParser(inflate(body)).parse();
                        List<?> received = (List<?>) ((Map<?, ?>) payload).get("events");
                        for (Object event : received) {
                            System.out.println("event " + event);
                            events.add(event);
                        }
                        answer(exchange, 200, "{\"status\":\"ok\"}");
                    } catch (Exception e) {
                        System.out.println("bad upload: " + e);
                        answer(exchange, 400, "{\"status\":\"bad request\"}");
                    }
                } else {
                    answer(exchange, 404, "{\"status\":\"not found\"}");
                }
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] data = text.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            data.write(buf, 0, len);
        }
        return data.toByteArray();
    }

    private static String inflate(byte[] data) throws Exception {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!inflater.finished()) {
            int len = inflater.inflate(buf);
            if (len == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                throw new IOException("truncated deflate data");
            }
            out.write(buf, 0, len);
        }
        inflater.end();
        return new String(out.toByteArray(), "UTF-8");
    }

    // JSON into Map, List, String, Double, Boolean and null
    static class JsonParser {
        private final String text;
        private int pos = 0;

        JsonParser(String text) {
            this.text = text;
        }

        Object parse() {
            Object value = value();
            skipSpace();
            if (pos != text.length()) {
                throw error();
            }
            return value;
        }

        private Object value() {
            skipSpace();
            if (pos >= text.length()) {
                throw error();
            }
            char c = text.charAt(pos);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<String, Object>();
                pos++;
                if (!consume('}')) {
                    do {
                        skipSpace();
                        String key = string();
                        expect(':');
                        // A repeated key keeps only its last value, because put replaces the
                        // earlier one; JSON leaves the handling of duplicate names to the reader.
                        map.put(key, value());
                    } while (consume(','));
                    expect('}');
                }
                return map;
            } else if (c == '[') {
                List<Object> list = new ArrayList<Object>();
                pos++;
                if (!consume(']')) {
                    do {
                        list.add(value());
                    } while (consume(','));
                    expect(']');
                }
                return list;
            } else if (c == '"') {
                return string();
            } else if (text.startsWith("true", pos)) {
                pos += 4;
                return Boolean.TRUE;
            } else if (text.startsWith("false", pos)) {
                pos += 5;
                return Boolean.FALSE;
            } else if (text.startsWith("null", pos)) {
                pos += 4;
                return null;
            }
            int start = pos;
            // Numbers are read as any run of the characters + - digits . e E passed to
            // Double.valueOf, so "+1" parses here although JSON forbids a leading plus. A run like
            // "1e", or an empty run where no case matched, throws NumberFormatException instead of
            // the bad JSON error, and the upload handler still answers it with 400.
            while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) {
                pos++;
            }
            return Double.valueOf(text.substring(start, pos));
        }

        private String string() {
            if (pos >= text.length() || text.charAt(pos) != '"') {
                throw error();
            }
            StringBuilder out = new StringBuilder();
            pos++;
            while (true) {
                char c = text.charAt(pos++);
                if (c == '"') {
                    return out.toString();
                } else if (c != '\\') {
                    out.append(c);
                    continue;
                }
                char e = text.charAt(pos++);
                switch (e) {
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case 'u':
                    out.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                    pos += 4;
                    break;
                // Any other escaped character is kept as it stands, so "\x" gives "x", whereas
                // JSON allows only the listed escapes and \" \\ \/.
                default: out.append(e);
                }
            }
        }

        private boolean consume(char c) {
            skipSpace();
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!consume(c)) {
                throw error();
            }
        }

        private void skipSpace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        private IllegalArgumentException error() {
            return new IllegalArgumentException("bad JSON at " + pos);
        }
    }
}
