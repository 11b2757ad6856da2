// Stand-in for the NewPipe extractor library: asks the YouTube stand-in server through the app's Downloader.
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.InfoItem;

/**
 * A video in a result list.
 */
public class StreamInfoItem extends InfoItem {

    private final String uploaderName;
    private final long duration;

    public StreamInfoItem(String name, String url, String uploaderName, long duration) {
        super(name, url);
        this.uploaderName = uploaderName;
        this.duration = duration;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    /**
     * In seconds.
     */
    public long getDuration() {
        return duration;
    }
}
