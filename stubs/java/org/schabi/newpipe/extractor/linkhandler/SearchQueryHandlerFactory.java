// Stand-in for the NewPipe extractor library: asks the YouTube stand-in server through the app's Downloader.
package org.schabi.newpipe.extractor.linkhandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SearchQueryHandlerFactory {

    private final String searchUrl;

    public SearchQueryHandlerFactory(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    public SearchQueryHandler fromQuery(String query) throws UnsupportedEncodingException {
        return new SearchQueryHandler(searchUrl + "?search_query=" + URLEncoder.encode(query, "UTF-8") + "&page=1");
    }
}
