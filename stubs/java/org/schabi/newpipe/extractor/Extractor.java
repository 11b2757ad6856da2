// Stand-in for the NewPipe extractor library: asks the YouTube stand-in server through the app's Downloader.
package org.schabi.newpipe.extractor;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.schabi.newpipe.extractor.downloader.Request;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;

public abstract class Extractor {

    public abstract void fetchPage() throws IOException, ExtractionException;

    /**
     * GETs url through NewPipe's downloader and reads the answer as a JSON object.
     */
    protected static JSONObject getJson(String url) throws IOException, ExtractionException {
        // The real library parses YouTube's own web pages, not a ready JSON object from one GET.
        String body = NewPipe.getDownloader().execute(Request.get(url)).responseBody();
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            throw new ParsingException("Not JSON from " + url, e);
        }
    }
}
