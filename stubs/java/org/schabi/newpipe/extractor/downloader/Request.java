// Stand-in for the NewPipe extractor library: asks the YouTube stand-in server through the app's Downloader.
package org.schabi.newpipe.extractor.downloader;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.schabi.newpipe.extractor.localization.Localization;

public class Request {

    public final String httpMethod;
    public final String url;
    public final Map<String, List<String>> headers;
    public final Localization localization;
    public final byte[] dataToSend;

    public Request(String httpMethod, String url, Map<String, List<String>> headers,
                   byte[] dataToSend, Localization localization) {
        this.httpMethod = httpMethod;
        this.url = url;
        this.headers = headers;
        this.dataToSend = dataToSend;
        this.localization = localization;
    }

    /**
     * A GET with no extra headers and no body.
     */
    public static Request get(String url) {
        return new Request("GET", url, Collections.<String, List<String>>emptyMap(), null, null);
    }
}
