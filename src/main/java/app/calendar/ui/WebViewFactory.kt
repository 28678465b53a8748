/*
 * Builds a WebView that loads the given path from the app's bundled assets and keeps link
 * navigation inside that view.
 */
package app.calendar.ui

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewFactory (private val url: String) : (Context) -> WebView {
    override fun invoke(ctx: Context): WebView = WebView(ctx).apply {
        webViewClient = WebViewClient() // Keeps page navigation inside this WebView
        loadUrl("file:///android_asset/${url}")
    }
}
