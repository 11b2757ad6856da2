/*
 * Base for video sources: subclasses build the pager in createNewPager, and init is a hook that
 * does no work here.
 */
package com.kunminx.musiccc.i_youtube;

import java.io.IOException;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;

public abstract class I_NewPipeVideos<ITEM extends InfoItem> {

    public I_Pager<ITEM> pager;

    public abstract I_Pager<ITEM> createNewPager() throws ExtractionException, IOException;

    public void init() throws IOException {
    }

}
