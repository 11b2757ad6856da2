/*
 * Sends each HTTP request the NewPipe extractor asks for over a fresh HttpsURLConnection and
 * returns the status, headers, text body and final URL as a Response. Thirty-second timeouts and
 * default User-Agent and Accept-Language headers are applied first, then the request's own
 * headers. A non-empty body is written before the reply is read. A failure with status 429 becomes
 * a ReCaptchaException and any other failure an IOException.
 */
package com.kunminx.musiccc.i_youtube;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.downloader.Request;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;
import org.schabi.newpipe.extractor.localization.Localization;

/**
 * Implements Downloader using the HttpsUrlConnection
 */
public class I_HttpDownloader extends Downloader {

    @Override
    public Response execute(Request request) throws IOException, ReCaptchaException {
        final String httpMethod = request.httpMethod;
        final String url = request.url;
        final Map<String, List<String>> headers = request.headers;
        final Localization localization = request.localization;
        final byte[] dataToSend = request.dataToSend;

        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30 * 1000 /* 30s */);
        connection.setReadTimeout(30 * 1000 /* 30s */);
        connection.setRequestMethod(httpMethod);
        // These defaults are set before the request headers are copied, so a request header with
        // the same name replaces them.
        connection.setRequestProperty("User-Agent", "Mozilla/5.0");
        connection.setRequestProperty("Accept-Language", "en");

        for (Map.Entry<String, List<String>> pair : headers.entrySet()) {
            final String headerName = pair.getKey();
            final List<String> headerValueList = pair.getValue();

            // With several values, the property is first cleared and then each value is added as
            // its own header line; an empty list sets nothing.
            if (headerValueList.size() > 1) {
                connection.setRequestProperty(headerName, null);
                for (String headerValue : headerValueList) {
                    connection.addRequestProperty(headerName, headerValue);
                }
            } else if (headerValueList.size() == 1) {
                connection.setRequestProperty(headerName, headerValueList.get(0));
            }

        }

        OutputStream out = null;
        try {
            // write (send) the data
            if (dataToSend != null && dataToSend.length > 0) {
                // Output must be enabled before getOutputStream is called, and Content-Length is
                // the body's byte count.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Length", dataToSend.length + "");
                out = connection.getOutputStream();
                out.write(dataToSend);
            }

            // getInputStream sends the request if it has not gone out yet and throws for error
            // statuses, which therefore land in the catch block.
            try (InputStreamReader stream = new InputStreamReader(connection.getInputStream())) {
                StringBuilder response = new StringBuilder();

                char[] buffer = new char[32 * 1024]; // 32KB
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    response.append(buffer, 0, read);
                }
                // getURL gives the address after any redirects were followed, which need not be
                // the one requested.
                return new Response(connection.getResponseCode(), connection.getResponseMessage(), connection.getHeaderFields(), response.toString(), connection.getURL().toString());
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        } catch (Exception e) {
            // A failed body write skips the inner finally, so the body stream is closed here.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            // Status 429, too many requests, becomes a ReCaptchaException. Every other failure
            // becomes an IOException carrying the status code, message and original cause.
            if (connection.getResponseCode() == 429){
                throw new ReCaptchaException("reCaptcha Challenge requested", url);
            }

            throw new IOException(connection.getResponseCode() + " " + connection.getResponseMessage(), e);
        }
    }
}
