// Stand-in for the NewPipe extractor library: asks the YouTube stand-in server through the app's Downloader.
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.linkhandler.LinkHandlerFactory;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandler;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandlerFactory;
import org.schabi.newpipe.extractor.search.SearchExtractor;
import org.schabi.newpipe.extractor.stream.StreamExtractor;

/**
 * One video site, reached at baseUrl.
 */
public class StreamingService {

    private final String baseUrl;

    public StreamingService(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public SearchQueryHandlerFactory getSearchQHFactory() {
        return new SearchQueryHandlerFactory(baseUrl + "/results");
    }

    public SearchExtractor getSearchExtractor(SearchQueryHandler handler) {
        return new SearchExtractor(handler);
    }

    public LinkHandlerFactory getStreamLHFactory() {
        return new LinkHandlerFactory();
    }

    public StreamExtractor getStreamExtractor(String url) {
        return new StreamExtractor(url);
    }
}
