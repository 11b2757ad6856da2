/*
 * Runs a search for the query through the streaming service's search extractor and wraps that
 * extractor in a pager that turns results into music entries. The query field must be set before
 * createNewPager is called.
 */
package com.kunminx.musiccc.i_youtube;

import java.io.IOException;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.search.SearchExtractor;

public class I_NewPipeVideoBySearch extends I_NewPipeVideos<InfoItem> {

    public String query;

    public I_NewPipeVideoBySearch() {
    }

    @Override
    public I_Pager<InfoItem> createNewPager() throws ExtractionException, IOException {
        I_NewPipeService service = I_NewPipeService.get();

        StreamingService streamingService = service.streamingService;
        SearchExtractor extractor = streamingService.getSearchExtractor(
                streamingService.getSearchQHFactory().fromQuery(query));

        // Fetching here loads the first result page, which the pager later reads through
        // getInitialPage.
        extractor.fetchPage();

        return new I_Pager<>(service.streamingService, extractor);
    }
}
