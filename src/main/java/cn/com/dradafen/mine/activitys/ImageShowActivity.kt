/*
 * Shows one image from a URL in a TouchImageView added to the titled screen, taking the title and
 * the URL from the starting intent's "title" and "url" extras.
 */
package cn.com.dradafen.mine.activitys

import android.os.Bundle

import cn.com.dradafen.R
import cn.com.dradafen.base.TitleActivity
import cn.com.dradafen.base.utils.AsyncImageLoader
import cn.com.dradafen.views.TouchImageView

class ImageShowActivity : TitleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val imageView = TouchImageView(this)
        addView(imageView)
        // getStringExtra returns null when an extra is missing, and both values are passed on
        // without a check.
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        setTitle(title)
        AsyncImageLoader.getInstance(this)
                .displayImage(url, imageView, R.mipmap.esf_big_image_default)

    }
}
