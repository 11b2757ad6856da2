/*
 * Pages through a list extractor's results and converts each page's stream items into I_Music
 * entries. The first getVideos call reads the initial page, and process then stores the next-page
 * token. Each later call therefore fetches the following page until the service reports no more,
 * after which an empty list is returned. Items are filtered and formatted one by one, with a
 * thumbnail link built from the video ID.
 */
package com.kunminx.musiccc.i_youtube;

import com.kunminx.musiccc.i_util.I_Music;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.linkhandler.LinkHandlerFactory;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

public class I_Pager<I extends InfoItem> {

    public final StreamingService streamingService;
    public final ListExtractor<I> channelExtractor;

    /**
     * Null both before the first page and after the last; hasNextPage tells the two apart.
     */
    public Page nextPageUrl;
    public boolean hasNextPage = true;

    public I_Pager(StreamingService streamingService,
                   ListExtractor<I> channelExtractor) {
        this.streamingService = streamingService;
        this.channelExtractor = channelExtractor;
    }

    public List<I_Music> getVideos() throws ParsingException, IOException, ExtractionException {
        if (hasNextPage) {
            if (nextPageUrl == null) {
                return process(channelExtractor.getInitialPage());
            } else {
                return process(channelExtractor.getPage(nextPageUrl));
            }
        } else {
            return Collections.emptyList();
        }
    }

    public final List<I_Music> process(ListExtractor.InfoItemsPage<I> infoItemsPage) throws ParsingException {
        // Storing the token here, before the items are handled, is what moves the next getVideos
        // call to the following page.
        nextPageUrl = infoItemsPage.nextPage;
        hasNextPage = nextPageUrl != null;

        List<I_Music> result = new ArrayList<>(infoItemsPage.itemsList.size());

        final LinkHandlerFactory streamLHFactory = streamingService.getStreamLHFactory();

        for (I item : infoItemsPage.itemsList) {
            // Items other than StreamInfoItem, such as channels or playlists in search results,
            // are dropped.
            if (item instanceof StreamInfoItem) {
                StreamInfoItem streamInfoItem = (StreamInfoItem) item;

                // Exclure les vidéos de 'Tips Official' et celles qui durent 10 minutes ou plus
                final String uploaderName = streamInfoItem.getUploaderName();
                // An item with no uploader name is kept, and the 600-second bound keeps only items
                // shorter than ten minutes.
                if ((uploaderName == null || !uploaderName.contains("Tips Official")) && (streamInfoItem.getDuration() < 600)) {
                    final String videoId = streamLHFactory.getId(streamInfoItem.getUrl());

                    final String songTitle = streamInfoItem.getName();

                    // For a 245-second item, 245000 ms gives 4 minutes and 5 seconds, which are
                    // formatted below as 04:05.
                    final long duration = streamInfoItem.getDuration() * 1000;
                    final int minutes = (int) (duration / 60000);
                    final int seconds = (int) (duration / 1000 % 60);

                    final String minutesString =
                            String.format(Locale.getDefault(), "%02d", minutes);
                    final String secondsString =
                            String.format(Locale.getDefault(), "%02d", seconds);

                    final String durationTime = "mm:ss"
                            .replace("mm", minutesString)
                            .replace("ss", secondsString);

                    // The thumbnail address depends only on the video ID, not on the item's own
                    // thumbnail data.
                    final String thumbnailUrl = "https://i.ytimg.com/vi/" + videoId + "/hqdefault.jpg";

                    I_Music i_music = new I_Music(songTitle, durationTime, videoId, "", thumbnailUrl);
                    result.add(i_music);
                }
            }
        }
        return result;
    }
}
