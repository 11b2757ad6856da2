// Stand-in for the NewPipe extractor library: asks the YouTube stand-in server through the app's Downloader.
package org.schabi.newpipe.extractor;

import java.io.IOException;
import java.util.List;

import org.schabi.newpipe.extractor.exceptions.ExtractionException;

/**
 * Reads a list that comes in pages. fetchPage loads the first one.
 */
public abstract class ListExtractor<I extends InfoItem> extends Extractor {

    private final Page firstPage;
    private InfoItemsPage<I> initialPage;

    protected ListExtractor(Page firstPage) {
        this.firstPage = firstPage;
    }

    @Override
    public void fetchPage() throws IOException, ExtractionException {
        initialPage = getPage(firstPage);
    }

    public InfoItemsPage<I> getInitialPage() throws IOException, ExtractionException {
        if (initialPage == null) {
            fetchPage();
        }
        return initialPage;
    }

    public abstract InfoItemsPage<I> getPage(Page page) throws IOException, ExtractionException;

    public static class InfoItemsPage<T extends InfoItem> {

        public final List<T> itemsList;
        /**
         * Null on the last page.
         */
        public final Page nextPage;

        public InfoItemsPage(List<T> itemsList, Page nextPage) {
            this.itemsList = itemsList;
            this.nextPage = nextPage;
        }
    }
}
