// Stand-in for the NewPipe extractor library: asks the YouTube stand-in server through the app's Downloader.
package org.schabi.newpipe.extractor.exceptions;

/**
 * The site asks for a captcha (too many requests) before it answers url.
 */
public class ReCaptchaException extends ExtractionException {

    public ReCaptchaException(String message, String url) {
        // The url is dropped; the real class keeps it for getUrl.
        super(message);
    }
}
