package app.imagekey

import imageloader.ImageLoaderContext

/**
 * Builds the string key under which an image for the given data is cached.
 */
fun interface CacheKeyFactory<T : Any> {

    /**
     * Build a cache key for the given data and [context].
     */
    fun buildKey(data: T, context: ImageLoaderContext): String
}
