// Stand-in for PubScale SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.pubscale.sdkone.offerwall.utils.images

class MediaFilePicker { companion object { @JvmStatic fun a(a: MediaFilePicker?, b: List<*>?) {} } }
