/*
 * Static wrappers that set MediaParser parameters by their string keys, pass InputReader calls
 * through, and read the SDK extension version. The parameter setters are meant to be applied to a
 * parser before it starts parsing.
 */
package app.compat;

import android.media.MediaParser;
import android.os.ext.SdkExtensions;

import java.util.ArrayList;

public final class MediaParserCompat {
    public static void enableDummySeekMap(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.exposeDummySeekMap", Boolean.TRUE);
    }

    public static void setCaptionFormats(MediaParser mediaParser, ArrayList captionFormats) {
        // Takes the list of caption formats that the parser should expose, in place of a boolean
        // flag.
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", captionFormats);
    }

    public static void enableChunkIndexAsMediaFormat(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaParser.exposeChunkIndexAsMediaFormat", Boolean.TRUE);
    }

    public static void enableInBandCaptionOverride(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", Boolean.TRUE);
    }

    public static void disableCuesSeeking(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.matroska.disableCuesSeeking", Boolean.TRUE);
    }

    public static long getLength(MediaParser.InputReader inputReader) {
        // Returns -1 when the input length is unknown, so callers must not treat the value as a
        // byte count without checking.
        return inputReader.getLength();
    }

    public static int read(MediaParser.InputReader inputReader, byte[] buffer, int offset, int length) throws java.io.IOException {
        // Returns the number of bytes actually read, which can be fewer than requested, or -1 at
        // the end of input.
        return inputReader.read(buffer, offset, length);
    }

    public static MediaParser.InputReader asInputReader(Object obj) {
        return (MediaParser.InputReader) obj;
    }

    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
    }
}
