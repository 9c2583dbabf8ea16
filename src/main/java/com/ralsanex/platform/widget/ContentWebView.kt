/*
 * Shows cleaned rich-text HTML inside an asset-based template, then swaps image placeholders for
 * inline base64 data once the page has finished loading. loadContent clears images,
 * cleanHtmlContent rewrites the markup and records each non-GIF image under an element id, and
 * applyHtmlTemplate loads the filled template. When onPageFinished fires, loadInlineImages
 * preloads each recorded URL and hands the bitmap to the page's img_replace_by_id function as a
 * data URL. Taps reported through the javascriptImp bridge are matched against images by id and
 * passed to imageListener. Every constructor runs initWebView, which reads the template into html
 * before any content can be loaded.
 */
package com.ralsanex.platform.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.buildinginfo.beans.EvaluationInfo
import com.ralsanex.platform.message.PhotoViewActivity
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.Logger2
import com.platform.lib.util.StringUtils2
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.safety.Safelist
import org.jsoup.select.Elements
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

class ContentWebView : WebView {

    /**
     * Image entries for the content currently shown, added by cleanHtmlContent in tag order;
     * loadInlineImages reads them to fetch bitmaps, and the JS bridge reads them to map an element
     * id back to its URL.
     */
    var images: ArrayList<EvaluationInfo.Img> = ArrayList()
    /**
     * Can be replaced by callers or set to null, in which case taps reported by the bridge do
     * nothing.
     */
    var imageListener: ImageClickListener? = object : ImageClickListener {
        override fun onImageClick(imageUrl: String) {
            // Runs when the JS bridge reports a tap, posted to the main thread;
            // PhotoViewActivity.start receives this view's context.
            PhotoViewActivity.start(context, imageUrl)
        }
    }

    /**
     * Template text read from html_template.html in initWebView, expected to hold the
     * {html-content} placeholder; it stays empty if the asset cannot be read, and then
     * applyHtmlTemplate hides the view instead of loading.
     */
    var html: String = ""

    constructor(context: Context) : super(context) {
        initWebView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWebView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr) {
        initWebView(context)
    }

    /**
     * Of its parameters, only dataStr affects the output: it replaces the placeholder in html, and
     * the result is loaded with a null base URL as UTF-8 HTML.
     */
    private fun applyHtmlTemplate(
        context: Context,
        fontColorStr: String,
        fontSize: Int,
        fontFamily: String,
        lineSpacingMult: Double,
        linkColorStr: String,
        paddingVal: Int,
        dataStr: String,
    ){
        if (html.isNotEmpty()) {
            visibility = VISIBLE
            // The result is kept apart from html, so the template keeps its placeholder for later
            // calls.
            val html2 = html.replace(
                "{html-content}",
                dataStr,
                false
            )
            Logger2.log("===html==AA===开始加载。。。==${html2}")
            Logger2.log("===start===${System.currentTimeMillis()}")
            // Loading starts the WebViewClient callbacks, whose onPageFinished begins the inline
            // image replacement.
            loadDataWithBaseURL(null, html2, "text/html", "utf-8", null)
            // Report the loaded html to the analytics SDK.
            AnalyticsAgent.agentWebView(this,null,html2,"text/html", "utf-8",null)
        } else {
            visibility = GONE
        }
    }

    /**
     * Both values are placed inside single-quoted JS string literals; the ids come from
     * cleanHtmlContent and the data from encodeBitmapToBase64, whose NO_WRAP output holds no line
     * breaks that would split the literal.
     */
    private fun injectImageReplace(imgId: String, dataStr: String) {
        val jsContent = "img_replace_by_id('$imgId', '$dataStr')"
        runJavascript(jsContent)
    }

    private fun runJavascript(funcCall: String?) {
        // The null callback discards whatever the script returns.
        evaluateJavascript(funcCall, null)
    }

    /**
     * Compresses at JPEG quality 100 into memory and returns single-line base64 text; a failure
     * while closing the stream is only printed, because the bytes are already in the buffer.
     */
    fun encodeBitmapToBase64(bitmap: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        try {
            baos.flush()
            baos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val bitmapBytes = Base64.encode(baos.toByteArray(), Base64.NO_WRAP)
        return String(bitmapBytes, StandardCharsets.UTF_8)
    }

    /**
     * Lines are appended without separators, so line breaks are dropped ("a\nb" becomes "ab"); any
     * failure returns an empty string, and loadContent then shows nothing.
     */
    fun readAssetText(context: Context, fileName: String): String{
        var result = ""
        try {
            val inputStream = context.resources.assets.open(fileName)
            val br = BufferedReader(InputStreamReader(inputStream))
            val sb = StringBuffer()
            var line: String? = null
            br.use {
                while (br.readLine().also {
                        line = it
                    } != null) {
                    sb.append(line)
                }
            }
            result = sb.toString()
        }catch (e: Exception){
            e.printStackTrace()
        }
        return result
    }

    /**
     * Empty, null and the literal text "null" all give "". Other input is cleaned against a
     * relaxed safelist with the listed formatting tags removed, then restyled. If parsing throws,
     * the original html comes back unchanged.
     */
    fun cleanHtmlContent(html: String?) = if (TextUtils.isEmpty(html)) "" else if ("null" != html) {
        try {
            // safelist 白名单模式
            val body: Element = Jsoup.parseBodyFragment(
                Jsoup.clean(
                    html!!,
                    Safelist.relaxed()
                        .removeTags("b", "em", "i", "strong", "u", "br", "pre", "code", "div")
                        .removeProtocols("img", "src", "http", "https")
                )
            ).body()

            // Tables are removed together with everything inside them.
            body.getElementsByTag("table").remove()

            // These style attributes replace any existing style, zeroing paragraph spacing and
            // leaving lists a small left indent for their markers.
            val pTags: Elements = body.getElementsByTag("p")
            for (pTag in pTags) {
                pTag.attr("style", "padding:0px;margin:0px")
            }
            val olTags: Elements = body.getElementsByTag("ol")
            for (olTag in olTags) {
                olTag.attr("style", "padding:0px 0px 0px 16px;margin:0px")
            }
            val ulTags: Elements = body.getElementsByTag("ul")
            for (ulTag in ulTags) {
                ulTag.attr("style", "padding:0px 0px 0px 14px;margin:0px")
            }
            val imgs: Elements = body.getElementsByTag("img")
            // Without images the outer html of the body element is returned, with no entries added
            // to images.
            if (StringUtils2.isCollectionEmpty(imgs)) {
                body.toString()
            } else {
                //找出gif的标签
                for (imgIndex in imgs.indices) {
                    // The index counts every img tag, GIFs included, so ids can skip numbers: for
                    // [png, gif, png] the recorded ids are news_img0 and news_img2.
                    val imgTag = imgs[imgIndex]
                    val imgUrl = imgTag.attr("src")
                    imgTag?.let {
                        // GIFs keep their own src and get only full-width styling; they are never
                        // added to images, so they are neither replaced nor matched on tap.
                        if (it.attr("src").endsWith(".gif")) {
                            it.attr("style", "display:block;max-width:100%;width:100%;height:auto")
                        } else {
                            val picurl = if (imgUrl.startsWith("http")) {
                                imgUrl
                            } else {
                                "https:${imgUrl}"
                            }

                            val img = EvaluationInfo.Img(
                                picurl,
                                imgId = "news_img${imgIndex}"
                            )
                            // images is cleared by loadContent before cleaning, so only the
                            // current content's entries are kept.
                            images.add(img)

                            it.attr(
                                "style",
                                "display:block;backgroud-color:white;margin:10px 0px;width:100%;height:auto;border-radius:4px"
                            )
                            // Placeholder until the real image is loaded.
                            it.attr("src", "file:///android_asset/live_default.webp")
                            // The id is what img_replace_by_id and the bridge's openImage use to
                            // find this element again.
                            it.attr("id", "news_img${imgIndex}")
                        }
                    }
                }
                body.toString()
            }
        } catch (e: Exception) {
            html
        }
    } else ""


    /**
     * Skips work only when the context is a finishing Activity; other contexts go ahead. Each
     * entry is preloaded on its own, and only onReady acts, so an image that fails to load keeps
     * its placeholder.
     */
    fun loadInlineImages(context: Context) {
        if (images.isNotEmpty()) {
            val activity = context as? Activity
            if (activity != null) {
                if (activity.isFinishing) return
            }
            for (img in images) {
                ImageLoader.getInstance().preloadBitmap(context, img.src,
                    object : ImageLoader.LoadCallback {
                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onAnimationFinished() {
                            super.onAnimationFinished()
                        }

                        override fun onStart() {
                            super.onStart()
                        }

                        override fun onFailed() {
                            super.onFailed()
                        }

                        override fun onReady(resource: Bitmap) {
                            val base64 = encodeBitmapToBase64(resource)
                            val base64Str = "data:image/jpeg/gif;base64,"
                            injectImageReplace(
                                img.imgId,
                                base64Str + base64
                            )
                        }

                    })
            }
        }
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled", "InvalidWebViewClient")
    private fun initWebView(context: Context) {
      // Read before the clients are set, so html is ready before the first loadContent call.
      html =  readAssetText(
            context,
            "html_template.html"
        )
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                Logger2.log("===onPageFinish===${System.currentTimeMillis()}")
                // Runs after the page has finished so the placeholder ids exist in the DOM before
                // img_replace_by_id looks them up.
                loadInlineImages(context)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Logger2.log("===onPageStarted===${System.currentTimeMillis()}")
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        webChromeClient = WebChromeClient()

        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        // 取消滚动条
        isVerticalScrollBarEnabled = false
        // 设置布局方式 单列展示
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // JavaScript is needed both for the injected replacement calls and for the javascriptImp
        // bridge.
        settings.javaScriptEnabled = true
        //提升UI渲染优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        settings.loadWithOverviewMode = false
        settings.setSupportMultipleWindows(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.defaultTextEncodingName = "UTF-8"
        settings.useWideViewPort = true
        settings.blockNetworkImage = false
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        settings.pluginState = WebSettings.PluginState.ON
        // The page sees the bridge under the name javascriptImp and calls its openImage method.
        this.addJavascriptInterface(
            ImageJsBridge(context),
            "javascriptImp"
        )
    }

    fun loadContent(
        context: Context,
        dataStr: String?
    ) {
        // Cleared before cleaning so that ids from earlier content cannot match taps or be
        // reloaded; if the cleaned text is empty, nothing new is loaded and the previous page
        // stays.
        images.clear()
        val dataStrFormat = cleanHtmlContent(dataStr)
        if (!TextUtils.isEmpty(dataStrFormat) && dataStrFormat != null) {
            applyHtmlTemplate(context,
                "#3C6598",
                18,
                "",
                1.7,
                "#FF44484C",
                1,
                dataStrFormat)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Requests a redraw on every measure pass.
        invalidate()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    interface ImageClickListener {
        fun onImageClick(imageUrl: String)
    }

    /**
     * WebView calls bridge methods on a background thread; post moves the lookup and the listener
     * call to the UI thread. The URL passed on comes from the images entry whose id matches, not
     * from the imageUrl argument.
     */
    inner class ImageJsBridge(private val context: Context) {
        @JavascriptInterface
        fun openImage(imageUrl: String?, id: String) {
            post {
                for (img in images) {
                    if (img.imgId == id && img.src != null) imageListener?.onImageClick(img.src)
                }
            }
        }
    }
}
