// Stand-in for the NewPipe extractor library: asks the YouTube stand-in server through the app's Downloader.
package org.schabi.newpipe.extractor.downloader;

import java.io.IOException;

import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;

/**
 * Sends every request the extractors make. The app gives its own to NewPipe.init.
 */
public abstract class Downloader {

    public abstract Response execute(Request request) throws IOException, ReCaptchaException;
}
