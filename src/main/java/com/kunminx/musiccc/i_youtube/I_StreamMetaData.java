/*
 * Holds one audio stream's playable address, parsed into a Uri, together with its media format;
 * toString prints each on its own line.
 */
package com.kunminx.musiccc.i_youtube;

import android.net.Uri;

import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.stream.AudioStream;

public class I_StreamMetaData {

    public Uri uri;
    public MediaFormat format;

    public I_StreamMetaData(AudioStream audioStreamInfo) {
        this.uri = Uri.parse(audioStreamInfo.url);
        this.format = audioStreamInfo.getFormat();
    }

    @Override
    public String toString() {
        return "URI:  " + uri + '\n' +
                "FORMAT:  " + format +  '\n';
    }
}
