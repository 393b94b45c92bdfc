// Stand-in for Vungle SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.vungle.ads.internal.persistence

class FilePreferences { companion object { @JvmStatic fun a(a: FilePreferences?, b: HashMap<*, *>?) {} } }
