package app.imagekey

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import imageloader.ImageLoaderContext

/** Keys [Uri]s by their string; 'android.resource' URIs also carry the night mode. */
class UriKeyFactory : CacheKeyFactory<Uri> {
    /**
     * Keys differ per night mode only for android.resource URIs. Other schemes use the plain
     * string.
     */
    override fun buildKey(data: Uri, context: ImageLoaderContext): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // The same resource Uri gets a different key in light and dark mode.
            val nightMode = context.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            "$data-$nightMode"
        } else {
            data.toString()
        }
    }
}
