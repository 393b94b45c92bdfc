// Stand-in for InMobi SDK classes that the library fragments call: their shapes only; nothing in the app runs them.
package com.inmobi.media.ads.network.inmobiJson.model

class Image
