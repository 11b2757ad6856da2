/*
 * Collects candidate audio streams for a video, or carries an error message when the lookup
 * failed; the task reads the error only when no stream is present.
 */
package com.kunminx.musiccc.i_youtube;

import java.util.ArrayList;
import java.util.List;

public class I_StreamMetaDataList {

    public String errorMessage = null;
    public List<I_StreamMetaData> streamMetaDatas = new ArrayList<>();

    public I_StreamMetaDataList() {
    }

    /**
     * Returns the first stream in list order; I_GetVideoStreamTask checks that the list is
     * non-empty before calling.
     */
    public final I_StreamMetaData getDesiredStream() {
        for (I_StreamMetaData streamMetaData : streamMetaDatas)
            return streamMetaData;
        return getDesiredStream();
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        for (I_StreamMetaData streamMetaData : streamMetaDatas) {
            result.append(streamMetaData.toString());
            result.append("-----------------\n");
        }
        return result.toString();
    }

    public I_StreamMetaDataList(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
