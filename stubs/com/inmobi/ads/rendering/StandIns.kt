// Stand-in for InMobi SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.inmobi.ads.rendering

class InMobiAdActivity { companion object { @JvmStatic fun a(a: InMobiAdActivity?) {} } }
