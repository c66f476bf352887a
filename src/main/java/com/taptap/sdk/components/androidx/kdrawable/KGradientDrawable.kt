/*
 * Declares a DSL over a GradientDrawable. Plain properties set the shape, a square size, the solid
 * color and a uniform corner radius. The block functions configure size, stroke, corners and
 * gradient through nested builders and return the built value. The nested enums map typed
 * constants to GradientDrawable's orientation and gradient-type values.
 */
package com.taptap.sdk.components.androidx.kdrawable

import android.graphics.drawable.GradientDrawable

import com.taptap.sdk.components.androidx.kdrawable.annotation.DrawableDslMarker
import com.taptap.sdk.components.androidx.kdrawable.corners.KCorners
import com.taptap.sdk.components.androidx.kdrawable.corners.KCornersBuilder
import com.taptap.sdk.components.androidx.kdrawable.error.NoGetterError
import com.taptap.sdk.components.androidx.kdrawable.gradient.KGradient
import com.taptap.sdk.components.androidx.kdrawable.gradient.KGradientBuilder
import com.taptap.sdk.components.androidx.kdrawable.shape.KShape
import com.taptap.sdk.components.androidx.kdrawable.size.KSize
import com.taptap.sdk.components.androidx.kdrawable.size.KSizeBuilder
import com.taptap.sdk.components.androidx.kdrawable.stroke.KStroke
import com.taptap.sdk.components.androidx.kdrawable.stroke.KStrokeBuilder

@DrawableDslMarker
interface KGradientDrawable {
    /**
     * The platform drawable that every setter writes into.
     */
    val target: GradientDrawable

    var shape: KShape

    fun size(block: KSizeBuilder.() -> Unit): KSize

    /**
     * A single value used for both width and height.
     */
    var size: Int

    fun stroke(block: KStrokeBuilder.() -> Unit): KStroke

    /**
     * Write-only: reading the color throws NoGetterError, because no getter value is kept.
     */
    @get:Throws(NoGetterError::class)
    var solidColor: Int

    fun corners(block: KCornersBuilder.() -> Unit): KCorners

    /**
     * A uniform radius for all four corners, unlike the per-corner corners block.
     */
    var cornerRadius: Float

    fun gradient(block: KGradientBuilder.() -> Unit): KGradient

    /**
     * Each constant wraps the matching platform orientation, read through value.
     */
    enum class Orientation(val value: GradientDrawable.Orientation) {
        TOP_BOTTOM(GradientDrawable.Orientation.TOP_BOTTOM),
        TR_BL(GradientDrawable.Orientation.TR_BL),
        RIGHT_LEFT(GradientDrawable.Orientation.RIGHT_LEFT),
        BR_TL(GradientDrawable.Orientation.BR_TL),
        BOTTOM_TOP(GradientDrawable.Orientation.BOTTOM_TOP),
        BL_TR(GradientDrawable.Orientation.BL_TR),
        LEFT_RIGHT(GradientDrawable.Orientation.LEFT_RIGHT),
        TL_BR(GradientDrawable.Orientation.TL_BR),
    }

    /**
     * Each constant holds GradientDrawable's matching int gradient-type constant.
     */
    enum class Type(val value: Int) {
        LINEAR_GRADIENT(GradientDrawable.LINEAR_GRADIENT),
        RADIAL_GRADIENT(GradientDrawable.RADIAL_GRADIENT),
        SWEEP_GRADIENT(GradientDrawable.SWEEP_GRADIENT),
    }
}
