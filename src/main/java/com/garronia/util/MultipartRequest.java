/*
 * Builds a multipart/form-data body in memory and sends it in one POST. The constructor records
 * the authorization headers. addField, addParam and addFile append boundary-delimited parts to the
 * shared body buffer in the order they are called. execute then appends the closing delimiter,
 * sends the headers and the buffer, and returns the response through HttpClient.readBody. Add
 * every part before execute, because the closing delimiter goes into the same buffer and anything
 * written after it would follow the terminator.
 */
package com.garronia.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Synchronous multipart/form-data POST (profile picture upload, payment confirmation). Fields and
 * files are written into the body as they are added, so a file may be deleted before execute().
 */
public class MultipartRequest {

    /**
     * Multipart framing requires CRLF line ends; a bare newline would not separate part headers
     * from content.
     */
    private static final String LINE_END = "\r\n";

    private final String url;
    private final String charset;
    /**
     * Each part opens with "--" plus this value, and execute closes the body with "--" plus the
     * value plus "--". The same value goes into the Content-Type header so the server can split
     * the body.
     */
    private final String boundary = "----Boundary" + System.currentTimeMillis();
    /**
     * Headers are set in insertion order. A later put with the same name replaces the earlier
     * value, so addHeader("Token", ...) overrides the token given to the constructor.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    public MultipartRequest(String url, String charset, String apiKey, String token) {
        this.url = url;
        this.charset = charset;
        headers.put("Authorization", apiKey);
        headers.put("Token", token);
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addField(String name, String value) throws IOException {
        write("--" + boundary + LINE_END);
        write("Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END);
        write("Content-Type: text/plain; charset=" + charset + LINE_END);
        // The empty line ends the part's headers; everything up to the next CRLF-boundary is the
        // field's value.
        write(LINE_END);
        write(value + LINE_END);
    }

    /**
     * Same effect as addField; both names write an identical text part.
     */
    public void addParam(String name, String value) throws IOException {
        addField(name, value);
    }

    /** Reads the whole file now. */
    public void addFile(String name, File file) throws IOException {
        write("--" + boundary + LINE_END);
        write("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"" + LINE_END);
        write("Content-Type: " + guessContentType(file.getName()) + LINE_END);
        write("Content-Transfer-Encoding: binary" + LINE_END);
        write(LINE_END);
        // File bytes are copied raw in 8 KB chunks without charset conversion. The stream is
        // closed in finally even when a read fails, leaving a half-written part in the buffer.
        InputStream in = new FileInputStream(file);
        try {
            byte[] chunk = new byte[8192];
            int read;
            while ((read = in.read(chunk)) != -1) {
                body.write(chunk, 0, read);
            }
        } finally {
            in.close();
        }
        // The CRLF after the content belongs to the delimiter, so the next boundary line starts on
        // its own line.
        write(LINE_END);
    }

    /** Sends the request and returns the response body. */
    public String execute() throws IOException {
        // A closing delimiter with a trailing "--" tells the server no parts follow.
        write("--" + boundary + "--" + LINE_END);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            // This is set before the custom headers, and setRequestProperty replaces existing
            // values, so an added "Content-Type" header would override this boundary.
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            OutputStream out = connection.getOutputStream();
            try {
                // The whole buffered body is written at once, and the stream is closed before the
                // response is read.
                body.writeTo(out);
            } finally {
                out.close();
            }
            return HttpClient.readBody(connection);
        } finally {
            // Runs even when writing or reading throws, so the connection is always released.
            connection.disconnect();
        }
    }

    private void write(String text) throws IOException {
        // Every text piece uses the request's charset; an unknown charset name throws
        // UnsupportedEncodingException, which is an IOException.
        body.write(text.getBytes(charset));
    }

    private static String guessContentType(String fileName) {
        String type = java.net.URLConnection.guessContentTypeFromName(fileName);
        // The type is guessed from the file extension, for example "photo.jpg" gives "image/jpeg".
        // A name with no known extension falls back to the generic binary type.
        return type != null ? type : "application/octet-stream";
    }
}
