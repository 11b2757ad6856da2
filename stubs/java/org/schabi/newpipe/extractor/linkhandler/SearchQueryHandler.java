// Stand-in for the NewPipe extractor library: asks the YouTube stand-in server through the app's Downloader.
package org.schabi.newpipe.extractor.linkhandler;

/**
 * A search, as the url of its first page of results.
 */
public class SearchQueryHandler {

    public final String url;

    public SearchQueryHandler(String url) {
        this.url = url;
    }
}
