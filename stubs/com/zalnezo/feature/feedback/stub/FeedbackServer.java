// Stand-in for the feedback server (not reachable here): a local HTTP server on 127.0.0.1 that
// answers the upload-path POST (form field "filename", any path) with the path to upload to.
// Point FeedbackNetworkManager at it with the system property feedback.host = start()'s result.
package com.zalnezo.feature.feedback.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FeedbackServer {

    private final HttpServer server;

    /** port 0 takes any free port. */
    public FeedbackServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts serving and returns the base URL, ending with '/'. */
    public String start() {
        server.start();
        return baseUrl();
    }

    public void stop() {
        server.stop(0);
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String filename = null;
        for (String pair : form.split("&")) {
            if (pair.startsWith("filename=")) {
                filename = URLDecoder.decode(pair.substring("filename=".length()), StandardCharsets.UTF_8);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("filename", filename);
        data.put("url_put", baseUrl() + "upload/" + filename);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 0);
        reply.put("msg", "ok");
        reply.put("data", data);
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println(new FeedbackServer(port).start());
    }
}
