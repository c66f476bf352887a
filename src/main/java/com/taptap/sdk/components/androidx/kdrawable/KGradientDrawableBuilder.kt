/*
 * Implements the gradient DSL by writing every setting straight into the wrapped GradientDrawable,
 * so changes take effect as each property is set. Each nested builder gets the same target, runs
 * the caller's block on it, then returns its build result. Apart from shape, which also keeps a
 * cached copy, all state lives in the target.
 */
package com.taptap.sdk.components.androidx.kdrawable

import android.graphics.drawable.GradientDrawable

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
import com.taptap.sdk.components.androidx.kdrawable.utils.VersionUtil

class KGradientDrawableBuilder(override val target: GradientDrawable) : KGradientDrawable {
    /**
     * The initial Rectangle is only the cached value and never reaches the target. Until shape is
     * assigned, the getter may differ from the target's real shape.
     */
    override var shape: KShape = KShape.Rectangle
        set(value) {
            target.shape = value.raw
            field = value
        }

    override fun size(block: KSizeBuilder.() -> Unit): KSize {
        val builder = KSizeBuilder(target)
        block(builder)
        return builder.build()
    }

    /**
     * The getter reads only intrinsicWidth. After size = 48 it returns 48, but after a size block
     * sets width 30 and height 60 it returns 30.
     */
    override var size: Int
        get() = target.intrinsicWidth
        set(value) {
            target.setSize(value, value)
        }

    override fun stroke(block: KStrokeBuilder.() -> Unit): KStroke {
        val builder = KStrokeBuilder(target)
        block(builder)
        return builder.build()
    }

    /**
     * Only the setter writes to the target; the getter always throws.
     */
    override var solidColor: Int
        @Throws(NoGetterError::class)
        get() = throw NoGetterError()
        set(value) {
            target.setColor(value)
        }

    override fun corners(block: KCornersBuilder.() -> Unit): KCorners {
        val builder = KCornersBuilder(target)
        block(builder)
        return builder.build()
    }

    override var cornerRadius: Float
        get() {
            // GradientDrawable.getCornerRadius exists only from API 24 (N). Below that, NaN is
            // returned as an "unknown" value, so callers must test with isNaN rather than compare
            // numbers.
            return if (VersionUtil.isAtLeastN()) {
                target.cornerRadius
            } else {
                Float.NaN
            }
        }
        set(value) {
            // Setting the radius works on all API levels, even where reading it back gives NaN.
            target.cornerRadius = value
        }

    override fun gradient(block: KGradientBuilder.() -> Unit): KGradient {
        val builder = KGradientBuilder(target)
        block(builder)
        return builder.build()
    }

    /**
     * Returns the same instance, because all settings are already applied to the target.
     */
    fun build(): KGradientDrawable {
        return this
    }
}
