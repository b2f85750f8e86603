/*
 * Blocking helpers that open an HttpURLConnection with fixed timeouts and both auth headers, send
 * a GET or a form POST, and return the whole body as UTF-8 text. Each call opens and disconnects
 * its own connection, so calls share nothing.
 */
package com.garronia.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Synchronous HTTP calls for the background tasks (shop version, theme, device registration). They
 * send the same headers as the Volley requests: Authorization (the api key) and Token.
 */
public class HttpClient {

    /** GET; returns the response body. */
    public static String request(String url, String apiKey, String token) throws IOException {
        HttpURLConnection connection = open(url, apiKey, token);
        try {
            connection.setRequestMethod("GET");
            return readBody(connection);
        } finally {
            // Disconnect runs even when reading throws, so the connection is released on every
            // path.
            connection.disconnect();
        }
    }

    /** POST of a form-encoded body ("a=1&b=2"); returns the response body. */
    public static String post(String url, String body, String apiKey, String token) throws IOException {
        HttpURLConnection connection = open(url, apiKey, token);
        try {
            connection.setRequestMethod("POST");
            // setDoOutput must come before getOutputStream. The body is written and closed before
            // readBody asks for the response.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
            return readBody(connection);
        } finally {
            connection.disconnect();
        }
    }

    private static HttpURLConnection open(String url, String apiKey, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both timeouts are 60000 ms, so a stalled server fails the call after 60 seconds of
        // connecting or 60 seconds of silence while reading.
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(60000);
        connection.setRequestProperty("Authorization", apiKey);
        connection.setRequestProperty("Token", token);
        return connection;
    }

    static String readBody(HttpURLConnection connection) throws IOException {
        // getInputStream throws for HTTP error statuses, so a 4xx or 5xx response surfaces as
        // IOException and its body is not returned.
        InputStream in = connection.getInputStream();
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // The body is read in 8192-byte chunks until -1 and decoded once at the end, so
            // multibyte UTF-8 characters split across chunks stay intact.
            byte[] chunk = new byte[8192];
            int read;
            while ((read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
