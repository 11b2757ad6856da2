/*
 * Wraps the NewPipe extractor's YouTube service behind a lazily created singleton. The first get()
 * call builds the instance, and building it is what runs NewPipe.init with I_HttpDownloader. So
 * all extractor use, including use of the public streamingService field, must go through get()
 * first. getStreamMetaDataList turns one video id into an I_StreamMetaDataList of its audio
 * streams, and reports failure inside that list instead of throwing.
 */
package com.kunminx.musiccc.i_youtube;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.ServiceList;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamExtractor;

/**
 * The app's one entry to YouTube: search goes through streamingService, stream lookup through
 * getStreamMetaDataList.
 */
public class I_NewPipeService {

    /**
     * Null until the first get(); after that it is shared by every caller for the life of the
     * process.
     */
    private static I_NewPipeService instance;

    public final StreamingService streamingService = ServiceList.YouTube;

    /**
     * Private so that NewPipe.init runs once, from get(), before any extractor is asked for.
     */
    private I_NewPipeService() {
        NewPipe.init(new I_HttpDownloader());
    }

    /**
     * Synchronized because search and stream tasks may ask for it at once on worker threads.
     */
    public static synchronized I_NewPipeService get() {
        if (instance == null) {
            instance = new I_NewPipeService();
        }
        return instance;
    }

    /**
     * The audio streams of the video, or, on any failure, an empty list with the error message.
     */
    public I_StreamMetaDataList getStreamMetaDataList(String videoId) {
        try {
            // The extractor needs a full watch URL, so the bare id is appended to it; an id with
            // extra characters ends up in the URL as given.
            StreamExtractor extractor = streamingService.getStreamExtractor("https://www.youtube.com/watch?v=" + videoId);
            // fetchPage must run before getAudioStreams, which reads from the fetched page.
            extractor.fetchPage();
            I_StreamMetaDataList list = new I_StreamMetaDataList();
            for (AudioStream audioStream : extractor.getAudioStreams()) {
                // Each AudioStream is wrapped in the order the extractor returns them, so list
                // position follows the extractor's order.
                list.streamMetaDatas.add(new I_StreamMetaData(audioStream));
            }
            return list;
        } catch (Exception e) {
            // Every failure, whether network, parsing or an unavailable video, ends here, so
            // callers tell failure from success by the message rather than by an exception.
            return new I_StreamMetaDataList(e.getMessage());
        }
    }
}
