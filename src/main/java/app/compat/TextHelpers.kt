/*
 * Pairs an HTTP log sink with a set of static helpers that build strings from pieces. On the
 * instance side, each log message goes to one of two sinks fixed by loggerType at construction,
 * and stream wrapping is handed to n_2. The companion helpers append in argument order, so a null
 * String, Uri or object shows up as the text "null" rather than failing. The finishWith helpers
 * change the caller's builder, while the others start a new one.
 */
package app.compat

import android.net.Uri

import com.techappinnovation.lib.appcore.Helper
import com.vungle.ads.internal.util.m
import com.vungle.ads.internal.util.n_2

import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream

import kotlin.jvm.internal.Intrinsics

import okhttp3.logging.HttpLoggingInterceptor

/**
 * HTTP log sink selected by [loggerType], plus shared string-building helpers.
 */
class TextHelpers(val loggerType: Int) : m, HttpLoggingInterceptor.Logger {
    /**
     * Delegates wholly to n_2.a; any IOException from it passes through.
     */
    @Throws(IOException::class)
    override fun a(stream: InputStream): ObjectInputStream =
        n_2.a(stream)

    override fun log(message: String) {
        // A loggerType of 0 picks the first sink; every other value, negatives included, goes to
        // Helper.log.
        when (loggerType) {
            0 -> com.pubscale.sdkone.offerwall.a_2.a(message)
            else -> Helper.log(message)
        }
    }

    companion object {
        @JvmStatic
        fun appendThree(builder: StringBuilder, first: String?, second: String?, third: String?) {
            builder.append(first)
            builder.append(second)
            builder.append(third)
        }

        @JvmStatic
        fun concatThree(first: String?, second: String?, third: String?): String = first + second + third

        /**
         * Angle is in radians, as Math.sin takes; angle 0 returns offset unchanged, and amplitude
         * 2 at angle π/2 adds 2 to offset.
         */
        @JvmStatic
        fun scaledSine(angle: Double, amplitude: Double, offset: Double): Double =
            Math.sin(angle) * amplitude + offset

        /**
         * Maps value relative to origin: value 5, origin 1, scale 2 and offset 3 give (5 − 1) × 2
         * + 3 = 11.
         */
        @JvmStatic
        fun scaleAndOffset(value: Float, origin: Float, scale: Float, offset: Float): Float =
            (value - origin) * scale + offset

        /**
         * Int addition wraps on overflow without error.
         */
        @JvmStatic
        fun sumOfFour(first: Int, second: Int, third: Int, fourth: Int): Int = first + second + third + fourth

        /** Returns the element [offset] positions from the end of [list]. */
        @JvmStatic
        fun fromEnd(offset: Int, list: List<*>): Any? = list[list.size - offset]

        /**
         * Adds c to the end of the given builder, so the caller's builder keeps the character,
         * then returns its whole content; expression serves as the text of the null-check failure.
         */
        @JvmStatic
        fun appendCharAndBuild(c: Char, expression: String?, builder: StringBuilder): String {
            builder.append(c)
            val result = builder.toString()
            Intrinsics.checkNotNullExpressionValue(result, expression)
            return result
        }

        /**
         * With prefix "w=", 3, middle " h=", 4 and a null suffix, the result is "w=3 h=4null".
         */
        @JvmStatic
        fun formatTwoInts(first: Int, second: Int, prefix: String, middle: String?, suffix: String?): String =
            StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString()

        @JvmStatic
        fun appendInt(value: Int, prefix: String): String =
            StringBuilder(prefix).append(value).toString()

        @JvmStatic
        fun wrapInt(value: Int, prefix: String, suffix: String?): String =
            StringBuilder(prefix).append(value).append(suffix).toString()

        @JvmStatic
        fun appendLong(value: Long, prefix: String): String =
            StringBuilder(prefix).append(value).toString()

        @JvmStatic
        fun appendUri(prefix: String, uri: Uri?): String =
            StringBuilder(prefix).append(uri).toString()

        @JvmStatic
        fun concatTwo(first: String?, second: String?): String = first + second

        @JvmStatic
        fun joinThree(first: String, second: String?, third: String?): String =
            StringBuilder(first).append(second).append(third).toString()

        /**
         * The finishWith helpers add to the builder passed in and return everything it holds,
         * including text appended before the call: a builder holding "x=" given 3 and ';' yields
         * "x=3;".
         */
        @JvmStatic
        fun finishWithIntAndChar(builder: StringBuilder, value: Int, c: Char): String {
            builder.append(value)
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun finishWithLong(builder: StringBuilder, value: Long, suffix: String?): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun finishWithObject(builder: StringBuilder, value: Any?, suffix: String?): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun finishWithStrings(builder: StringBuilder, first: String?, second: String?): String {
            builder.append(first)
            builder.append(second)
            return builder.toString()
        }

        @JvmStatic
        fun builderWithTwoInts(first: Int, second: Int, prefix: String, middle: String?, suffix: String?): StringBuilder =
            StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)

        @JvmStatic
        fun builderWithInt(value: Int, prefix: String, suffix: String?): StringBuilder =
            StringBuilder(prefix).append(value).append(suffix)

        @JvmStatic
        fun builderWithLong(value: Long, prefix: String, suffix: String?): StringBuilder =
            StringBuilder(prefix).append(value).append(suffix)

        /**
         * Only initial ends up in the new builder; first and second are checked for null, each
         * failure naming firstName or secondName, and are then discarded.
         */
        @JvmStatic
        fun checkedBuilder(
            first: CharSequence?,
            firstName: String?,
            second: CharSequence?,
            secondName: String?,
            initial: CharSequence?
        ): StringBuilder {
            Intrinsics.checkNotNullParameter(first, firstName)
            Intrinsics.checkNotNullParameter(second, secondName)
            return StringBuilder().append(initial)
        }

        /**
         * Same check-then-build pattern as checkedBuilder, here for a one-argument function.
         */
        @JvmStatic
        fun checkedFunctionBuilder(
            sequence: CharSequence?,
            sequenceName: String?,
            function: Function1<*, *>?,
            functionName: String?,
            initial: CharSequence?
        ): StringBuilder {
            Intrinsics.checkNotNullParameter(sequence, sequenceName)
            Intrinsics.checkNotNullParameter(function, functionName)
            return StringBuilder().append(initial)
        }

        @JvmStatic
        fun checkedFunction2Builder(
            sequence: CharSequence?,
            sequenceName: String?,
            function: Function2<*, *, *>?,
            functionName: String?,
            initial: CharSequence?
        ): StringBuilder {
            Intrinsics.checkNotNullParameter(sequence, sequenceName)
            Intrinsics.checkNotNullParameter(function, functionName)
            return StringBuilder().append(initial)
        }

        /**
         * Two null inputs give "nullnull", not an empty builder.
         */
        @JvmStatic
        fun builderOf(first: String?, second: String?): StringBuilder =
            StringBuilder().append(first).append(second)

        @JvmStatic
        fun builderOfThree(first: String, second: String?, third: String?): StringBuilder =
            StringBuilder(first).append(second).append(third)

        /**
         * The sum is computed in Int and wraps on overflow before function sees it; whatever
         * function returns is discarded.
         */
        @JvmStatic
        fun invokeWithSum(first: Int, second: Int, function: Function1<Int, *>) {
            function.invoke(first + second)
        }
    }
}
