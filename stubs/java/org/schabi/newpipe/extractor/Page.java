// Stand-in for the NewPipe extractor library: asks the YouTube stand-in server through the app's Downloader.
package org.schabi.newpipe.extractor;

/**
 * Where a page of results is fetched from.
 */
public class Page {

    public final String url;

    public Page(String url) {
        this.url = url;
    }
}
