/*
 * Provides static one-line wrappers around Android framework builders and text shaping. The
 * wrappers set values on TrackChangeEvent.Builder and PlaybackMetrics.Builder, copy a font into a
 * new Font.Builder, and shape a single space to find the font used for it. Each setter mutates the
 * builder it is given and returns nothing, so callers keep using their own reference and call
 * build() themselves. The media-metrics and text-shaping classes are missing on older Android
 * releases, so callers must check the SDK version before calling any of these.
 */
package textmetrics;

import android.graphics.Paint;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class TrackMetricsBuilders {
    public static void applySampleMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setSampleMimeType(mimeType);
    }

    public static void applyHeight(TrackChangeEvent.Builder builder, int height) {
        builder.setHeight(height);
    }

    public static void applyCodecName(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }

    public static void applyChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }

    public static Font.Builder createFontBuilder(Font font) {
        // The new builder is seeded from the given font, so a caller can adjust its settings
        // before building a derived Font.
        return new Font.Builder(font);
    }

    public static Font getGlyphFont(PositionedGlyphs positionedGlyphs) {
        // Index 0 is the first glyph; for the output of shapeSpaceGlyphs this is the font that the
        // paint resolved for the space.
        return positionedGlyphs.getFont(0);
    }

    // shapes a single space with the given paint
    public static PositionedGlyphs shapeSpaceGlyphs(Paint paint) {
        // Start 0 and count 1 cover only the space, the context range is the same single
        // character, the origin is 0,0, and false requests left-to-right shaping.
        return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0f, 0.0f, false, paint);
    }

    public static void applyStreamType(PlaybackMetrics.Builder builder, int streamType) {
        // The stream type is expected to be one of the PlaybackMetrics constants, and no range
        // check is done here.
        builder.setStreamType(streamType);
    }

    public static void applyMediaDurationMillis(PlaybackMetrics.Builder builder, long durationMillis) {
        builder.setMediaDurationMillis(durationMillis);
    }

    public static void applyBitrate(TrackChangeEvent.Builder builder, int bitrate) {
        builder.setBitrate(bitrate);
    }

    public static void applyContainerMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setContainerMimeType(mimeType);
    }

    /**
     * The playback type is passed through unchecked, just like the stream type.
     */
    public static void applyPlaybackType(PlaybackMetrics.Builder builder, int playbackType) {
        builder.setPlaybackType(playbackType);
    }

    public static void applyWidth(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }
}
