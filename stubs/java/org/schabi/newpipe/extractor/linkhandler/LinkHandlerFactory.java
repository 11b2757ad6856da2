// Stand-in for the NewPipe extractor library: asks the YouTube stand-in server through the app's Downloader.
package org.schabi.newpipe.extractor.linkhandler;

import org.schabi.newpipe.extractor.exceptions.ParsingException;

public class LinkHandlerFactory {

    /**
     * The video id: the v parameter of a watch url, e.g. "abc" for ".../watch?v=abc&t=5".
     */
    public String getId(String url) throws ParsingException {
        int query = url.indexOf('?');
        if (query >= 0) {
            for (String param : url.substring(query + 1).split("&")) {
                if (param.startsWith("v=")) {
                    return param.substring(2);
                }
            }
        }
        // Only urls with a v= parameter work; the real factory also takes short and embed links.
        throw new ParsingException("No video id in " + url);
    }
}
