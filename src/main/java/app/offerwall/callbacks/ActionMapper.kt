package app.offerwall.callbacks

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ka
import com.inmobi.media.Uc
import com.inmobi.media.pe
import com.pubscale.sdkone.offerwall.ui.webview.CustomWebView

import kotlinx.coroutines.Job

/**
 * One-argument function object that runs one of several calls, chosen by [id],
 * with three stored values.
 */
class ActionMapper(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val id: Int
) : Function1<Any?, Any?> {
    /**
     * Any id other than 0 or 2 takes the last branch; casts fail with ClassCastException only
     * when invoked.
     */
    override fun invoke(input: Any?): Any? = when (id) {
        0 -> CustomWebView.a(first as CustomWebView?, second as String?, third as Function1<*, *>?, input as String?)
        2 -> Ka.a(first as Ka?, second as String?, third as Job?, input as Throwable?)
        else -> Uc.a(first as Uc?, second as pe?, third as AdMetaInfo?, input as InMobiNative?)
    }
}
