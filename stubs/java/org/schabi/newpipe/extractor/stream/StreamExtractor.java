// Stand-in for the NewPipe extractor library: asks the YouTube stand-in server through the app's Downloader.
package org.schabi.newpipe.extractor.stream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.schabi.newpipe.extractor.Extractor;
import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;

/**
 * Reads the audio streams of the video at a watch url.
 */
public class StreamExtractor extends Extractor {

    private final String url;
    private final List<AudioStream> audioStreams = new ArrayList<>();

    public StreamExtractor(String url) {
        this.url = url;
    }

    @Override
    public void fetchPage() throws IOException, ExtractionException {
        JSONObject json = getJson(url);
        try {
            JSONArray streams = json.getJSONArray("audioStreams");
            audioStreams.clear();
            for (int i = 0; i < streams.length(); i++) {
                JSONObject stream = streams.getJSONObject(i);
                audioStreams.add(new AudioStream(stream.getString("url"),
                        MediaFormat.valueOf(stream.getString("format"))));
            }
        } catch (JSONException | IllegalArgumentException e) {
            throw new ParsingException("Bad stream page " + url, e);
        }
    }

    /**
     * Filled by fetchPage.
     */
    public List<AudioStream> getAudioStreams() {
        // Empty before fetchPage here; the real extractor throws IllegalStateException until the
        // page is fetched.
        return audioStreams;
    }
}
