// Stand-in for the NewPipe extractor library: asks the YouTube stand-in server through the app's Downloader.
package org.schabi.newpipe.extractor.downloader;

import java.util.List;
import java.util.Map;

/**
 * Only the body is read; the other values are taken as the app's I_HttpDownloader hands them over.
 */
public class Response {

    private final String responseBody;

    public Response(int responseCode, String responseMessage, Map<String, List<String>> responseHeaders,
                    String responseBody, String latestUrl) {
        // The real Response also gives these dropped values through responseCode, responseHeaders
        // and latestUrl.
        this.responseBody = responseBody;
    }

    public String responseBody() {
        return responseBody;
    }
}
