// Stand-in for Vungle SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.vungle.ads.internal.model

class b_2
class i3
