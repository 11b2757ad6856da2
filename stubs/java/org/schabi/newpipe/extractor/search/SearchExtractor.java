// Stand-in for the NewPipe extractor library: asks the YouTube stand-in server through the app's Downloader.
package org.schabi.newpipe.extractor.search;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandler;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * Pages through the results of one search. Every result is a video.
 */
public class SearchExtractor extends ListExtractor<InfoItem> {

    public SearchExtractor(SearchQueryHandler handler) {
        super(new Page(handler.url));
    }

    @Override
    public InfoItemsPage<InfoItem> getPage(Page page) throws IOException, ExtractionException {
        JSONObject json = getJson(page.url);
        try {
            JSONArray items = json.getJSONArray("items");
            List<InfoItem> list = new ArrayList<>(items.length());
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // Every result is wrapped as a StreamInfoItem here, while the real library's
                // YouTube search can also return channel and playlist items.
                list.add(new StreamInfoItem(item.getString("name"), item.getString("url"),
                        item.getString("uploader"), item.getLong("duration")));
            }
            Page next = json.isNull("nextPage") ? null : new Page(json.getString("nextPage"));
            return new InfoItemsPage<>(list, next);
        } catch (JSONException e) {
            throw new ParsingException("Bad search page " + page.url, e);
        }
    }
}
