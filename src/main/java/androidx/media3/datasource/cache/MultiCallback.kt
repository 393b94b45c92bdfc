/*
 * Implements several unrelated callback interfaces in one class, and the constructor's kind
 * changes behaviour only in the ID3 frame predicate and the window-insets listener. The cache key,
 * format merge, WorkSpec mapping, SDK initialization and ad-close methods ignore kind. They either
 * forward to a library default or static helper, or do nothing. The companion object holds static
 * helpers for hashing, bundles, strings, StringBuilder appends and EditText text, and the ones
 * that take a StringBuilder change it in place.
 */
package androidx.media3.datasource.cache

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import androidx.arch.core.util.Function
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Format
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.extractor.mp3.Mp3Extractor
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.WorkSpec

import com.app.bucktask.ads.GlobalAdsManager
import com.app.bucktask.ads.InterAdActivity
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.inmobi.sdk.SdkInitializationListener

import java.lang.reflect.Constructor
import java.util.Locale
import java.util.UUID


// Shared implementation of several callbacks; [kind] selects which behaviour an instance has.
class MultiCallback(@JvmField val kind: Int) :
  CacheKeyFactory,
  BundledChunkExtractor.ManifestFormatMerger,
  Id3Decoder.FramePredicate,
  Function<Any, Any>,
  GlobalAdsManager.OnResponseListener,
  OnApplyWindowInsetsListener,
  AppLovinSdk.SdkInitializationListener,
  SdkInitializationListener {
  /**
   * Ignores kind and returns whatever the default cache key factory builds for the same DataSpec.
   */
  override fun buildCacheKey(dataSpec: DataSpec): String {
      return CacheKeyFactory.DEFAULT.buildCacheKey(dataSpec)
    }
  /**
   * Kind 4 rejects every frame through the library's no-frames predicate, and any other kind keeps
   * only COMM and MLLT frames. ID3v2.2 frame IDs have three characters, so with majorVersion 2 the
   * fourth ID is not checked: C, O, M matches whatever id3 holds, while version 3 also needs id3
   * to be M.
   */
  override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean =
      when (kind) {
          4 -> Id3Decoder.NO_FRAMES_PREDICATE.evaluate(
                majorVersion, id0, id1, id2, id3
              )
          else -> (id0 == 'C'.code && id1 == 'O'.code && id2 == 'M'.code && (id3 == 'M'.code || majorVersion == 2)) || (id0 == 'M'.code && id1 == 'L'.code && id2 == 'L'.code && (id3 == 'T'.code || majorVersion == 2))
        }
  /**
   * Forwards to the library's default merger, so kind has no effect on the merged Format.
   */
  override fun merge(mediaFormat: Format, manifestFormat: Format?): Format {
      return BundledChunkExtractor.ManifestFormatMerger.DEFAULT.merge(
          mediaFormat,
          manifestFormat
        )
    }
  /**
   * Kind 17 hands off to InterAdActivity.applyWindowInsets. Every other kind, whether listed or
   * falling to else, pads the view by the system-bar insets on all four sides and returns the
   * insets unchanged rather than consuming them.
   */
  override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat =
      when (kind) {
          24 -> {
              val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
              view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
              insets
            }
          17 -> InterAdActivity.applyWindowInsets(view, insets)
          20 -> {
              val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
              view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
              insets
            }
          18 -> {
              val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
              view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
              insets
            }
          27 -> {
              val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
              view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
              insets
            }
          19 -> {
              val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
              view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
              insets
            }
          21 -> {
              val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
              view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
              insets
            }
          else -> {
              val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
              view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
              insets
            }
        }
  /**
   * The argument must be a List of WorkInfoPojo or null, because any other type fails the cast
   * with a ClassCastException before the mapper runs.
   */
  override fun apply(obj: Any?): Any? = WorkSpec.WORK_INFO_MAPPER.apply(obj as List<WorkSpec.WorkInfoPojo>?)
  override fun onInitializationComplete(error: Error?) {
      // No op
    }
  override fun onSdkInitialized(sdkConfig: AppLovinSdkConfiguration) {
      // No op
    }
  /**
   * Every kind forwards an ad close or failure to GlobalAdsManager.handleAdClosed.
   */
  override fun onClosedORFailed() {
      GlobalAdsManager.handleAdClosed()
    }
  companion object {
      /**
       * Int.hashCode() is the value itself, so combineHash(3, 5, 31) gives (3 + 5) * 31 = 248. The
       * multiplication wraps silently on overflow.
       */
      @JvmStatic
      fun combineHash(value: Int, hash: Int, multiplier: Int): Int =
        (value.hashCode() + hash)
            .times(other = multiplier)
      /**
       * Long.hashCode() folds the high and low 32 bits with XOR, so combineHash(1L, 0, 31) gives 31.
       */
      @JvmStatic
      fun combineHash(value: Long, hash: Int, multiplier: Int): Int =
        (value.hashCode() + hash)
            .times(other = multiplier)
      /**
       * Builds a fresh Bundle that holds one String entry under name.
       */
      @JvmStatic
      fun bundleOf(name: String, value: String): Bundle {
        val bundle = Bundle()
        bundle.putString(name, value)
        return bundle
        }
      /**
       * The output order is prefix, middle, then suffix, whatever the parameter order: concat('!',
       * "a", "b") gives "ab!".
       */
      @JvmStatic
      fun concat(suffix: Char, prefix: String, middle: String): String = StringBuilder(prefix).append(middle)
            .append(suffix)
            .toString()
      /**
       * Strips leading and trailing characters at or below the space code, so tabs and newlines go
       * too, while inner spaces stay.
       */
      @JvmStatic
      fun trimmedText(editText: EditText): String = editText.getText().toString()
            .trim { it <= ' ' }
      /**
       * Appends the view, adapter, layout manager and context to sb itself, then returns all of
       * sb, including what it held before.
       */
      @JvmStatic
      fun appendExceptionLabel(recyclerView: RecyclerView, sb: StringBuilder): String {
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.adapter + ", layout:" + recyclerView.layoutManager + ", context:" + recyclerView.context)
        return sb.toString()
        }
      /**
       * The expression argument is ignored, and each call returns a new random UUID string.
       */
      @JvmStatic
      fun randomUuid(expression: String): String = UUID.randomUUID().toString()
      /**
       * The Boolean is appended as its text, so an sb holding "x" with true and ';' returns
       * "xtrue;", and sb keeps the change.
       */
      @JvmStatic
      fun finishWithBooleanAndChar(sb: StringBuilder, flag: Boolean, ch: Char): String {
        sb.append(flag)
        sb.append(ch)
        return sb.toString()
        }
      /**
       * Only value and targetLocale are used, and locale and the two expression strings are
       * ignored.
       */
      @JvmStatic
      fun lowercase(
        locale: Locale,
        localeExpression: String,
        value: String,
        targetLocale: Locale,
        resultExpression: String
      ): String = value.lowercase(targetLocale)
      /**
       * Appends the four strings in argument order and returns nothing, so the caller reads the
       * result from sb.
       */
      @JvmStatic
      fun appendFour(
        sb: StringBuilder,
        first: String,
        second: String,
        third: String,
        fourth: String
      ) {
        sb.append(first)
        sb.append(second)
        sb.append(third)
        sb.append(fourth)
        }
      /**
       * True only for zero-length text, so text made only of spaces counts as not empty.
       */
      @JvmStatic
      fun isEmpty(editText: EditText): Boolean = TextUtils.isEmpty(editText.text.toString())
    }
}
