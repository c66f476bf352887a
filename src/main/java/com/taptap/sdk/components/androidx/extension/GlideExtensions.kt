/*
 * Loads an image URL into the ImageView with Glide and, once the drawable is set, adds a
 * top-to-bottom gradient overlay in the given color with rounded corners through
 * GradientOverlayUtils. The overlay step is posted to the view's message queue from the Glide
 * callback, so it runs after the image is set. Any exception from that step is caught and logged.
 * The two shorter overloads fix the alpha range at 0.4 to 1 and forward to the full version.
 */
package com.taptap.sdk.components.androidx.extension

import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.taptap.sdk.common.utils.GradientOverlayUtils
import com.taptap.sdk.kit.internal.extensions.toPx

/**
 * GlideImage 扩展函数，用于加载图片并添加渐变蒙层
 */
fun ImageView.loadImageWithGradientOverlay(
    imageUrl: String,
    color: Int,
    startAlpha: Float = 0.4F,
    endAlpha: Float = 1F,
    cornerRadius: Int = 20f.toPx(),
    requestOptions: RequestOptions? = null
) {
    // A null requestOptions becomes an empty RequestOptions, so the load then runs with Glide's
    // defaults.
    val options = requestOptions ?: RequestOptions()

    Log.d("GlideExtensions", "开始加载图片: $imageUrl")

    // Glide.with(context) ties the request to the view's context lifecycle. A CustomTarget created
    // without size arguments asks for the original image size, and Glide does not set the image
    // itself, so onResourceReady must call setImageDrawable.
    Glide.with(context)
        .load(imageUrl)
        .apply(options)
        .into(object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            Log.d("GlideExtensions", "图片加载完成，准备添加渐变蒙层")
            // 设置图片
            setImageDrawable(resource)

            // 在视图完成布局后添加渐变蒙层
            post {
                Log.d("GlideExtensions", "开始添加渐变蒙层")
                // The catch keeps an overlay failure from escaping the posted runnable on the main
                // thread; the image stays shown without the overlay.
                try {
                    GradientOverlayUtils.addGradientOverlay(
                        this@loadImageWithGradientOverlay,
                        color,
                        startAlpha,
                        endAlpha,
                        direction = GradientOverlayUtils.GradientDirection.TOP_TO_BOTTOM,
                        cornerRadius = cornerRadius
                    )
                    Log.d("GlideExtensions", "渐变蒙层添加完成")
                } catch (e: Exception) {
                    Log.e("GlideExtensions", "添加渐变蒙层失败: ${e.message}")
                }
            }
        }

        // The errorDrawable is ignored, so the view keeps what it showed before and gets no
        // overlay.
        override fun onLoadFailed(errorDrawable: Drawable?) {
            Log.e("GlideExtensions", "图片加载失败")
        }

        // The placeholder is ignored and the view is not reset here.
        override fun onLoadCleared(placeholder: Drawable?) {
            Log.d("GlideExtensions", "图片加载被清除")
        }
    })
}

/**
 * 使用默认透明度和圆角的简化版本
 */
fun ImageView.loadImageWithGradientOverlay(
    imageUrl: String,
    color: Int
) {
    // Kotlin prefers a candidate that needs no default arguments, so a call with only url and
    // color resolves here; the values match the full version's defaults.
    loadImageWithGradientOverlay(imageUrl, color, 0.4F, 1F, 20f.toPx())
}

/**
 * 简化版本的扩展函数
 */
fun ImageView.loadImageWithGradientOverlay(
    imageUrl: String,
    color: Int,
    cornerRadius: Int
) {
    // Only the alpha range is fixed; the caller's radius is passed through unchanged.
    loadImageWithGradientOverlay(imageUrl, color, 0.4F, 1F, cornerRadius)
}
