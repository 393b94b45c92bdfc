/*
 * Pairs a config response code with its Config, and as a data class it gets equality and copy.
 */
package com.inmobi.media

import com.inmobi.media.core.config.models.Config

data class ValidatedConfigResponseModel(val configResponseCode: Int, val config: Config)
