// Stand-in for OneSignal SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.onesignal.inAppMessages.internal.display.impl

class WebViewManager { companion object { @JvmStatic fun a(a: WebViewManager?, b: String?) {} } }
