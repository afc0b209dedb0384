/*
 * Creates the feed ad loader for AdConfig.adPlatform. Both GROMORE and TOPON currently yield a
 * ToponFeedLoader.
 */
package com.zalrelia.jy.ad

import com.zalrelia.jy.ad.base.BaseFeedLoader
import com.zalrelia.jy.ad.topon.ToponFeedLoader

object FeedLoader {
    fun create(): BaseFeedLoader {
        return when (AdConfig.adPlatform) {
            AdPlatform.GROMORE -> ToponFeedLoader()
            AdPlatform.TOPON -> ToponFeedLoader()
            else -> ToponFeedLoader()
        }
    }
}
