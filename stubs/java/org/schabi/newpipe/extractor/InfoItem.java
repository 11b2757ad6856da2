// Stand-in for the NewPipe extractor library: asks the YouTube stand-in server through the app's Downloader.
package org.schabi.newpipe.extractor;

/**
 * One search result.
 */
public class InfoItem {

    private final String name;
    private final String url;

    public InfoItem(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
