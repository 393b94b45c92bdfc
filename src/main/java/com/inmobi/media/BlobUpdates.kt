/*
 * Passes blobString to a only when b(0) yields a non-null item whose impressionId matches, and
 * otherwise logs instead.
 */
package com.inmobi.media

suspend fun m1.updateBlobForImpression(impressionId: String, blobString: String) {
        val ad = this.b(0)
        if (ad != null && ad.impressionId == impressionId)  {
            this.a(ad, blobString)
            this.i?.c("m1", "Updated blob $blobString")
        } else {
            this.i?.b("m1", "Impression ID is null for saveBlob")
        }
    }
