// Stand-in for AppLovin SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.applovin.impl.sdk.utils

import android.net.Uri
import android.widget.ImageView
import com.applovin.impl.sdk.l

class ImageViewUtils { companion object { @JvmStatic fun c(a: String?, b: l?, c: ImageView?, d: Uri?) {} } }
