/*
 * Fills a StateListDrawable through a DSL. Each named state helper passes a state array from
 * KDrawableStates to addState, which calls the creator at once and registers its drawable.
 * StateListDrawable picks the first entry whose states match, in the order they were added.
 * defaultState uses the wildcard, which matches everything, so it must be added last or it hides
 * every entry added after it.
 */
package com.taptap.sdk.components.androidx.kdrawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet

import com.taptap.sdk.components.androidx.kdrawable.error.NoGetterError

class KStateListDrawableBuilder(override val target: StateListDrawable) : KStateListDrawable {
    /**
     * Write-only like the other DSL properties. The Long is narrowed with toInt, so values above
     * Int.MAX_VALUE keep only their low 32 bits.
     */
    override var exitFadeDuration: Long
        @Throws(NoGetterError::class)
        get() = throw NoGetterError()
        set(value) {
            target.setExitFadeDuration(value.toInt())
        }

    /**
     * The creator runs exactly once per call, so each state gets its own drawable instance.
     */
    override fun addState(stateSet: IntArray, creator: () -> Drawable) {
        target.addState(stateSet, creator())
    }

    override fun pressedState(creator: () -> Drawable) {
        addState(KDrawableStates.Pressed.value, creator)
    }

    override fun unpressedState(creator: () -> Drawable) {
        addState(KDrawableStates.UnPressed.value, creator)
    }

    override fun selectedState(creator: () -> Drawable) {
        addState(KDrawableStates.Selected.value, creator)
    }

    override fun unselectedState(creator: () -> Drawable) {
        addState(KDrawableStates.UnSelected.value, creator)
    }

    override fun enableState(creator: () -> Drawable) {
        addState(KDrawableStates.Enabled.value, creator)
    }

    override fun disabledState(creator: () -> Drawable) {
        addState(KDrawableStates.Disabled.value, creator)
    }

    override fun checkedState(creator: () -> Drawable) {
        addState(KDrawableStates.Checked.value, creator)
    }

    override fun uncheckedState(creator: () -> Drawable) {
        addState(KDrawableStates.UnChecked.value, creator)
    }

    /**
     * StateSet.WILD_CARD matches any state set.
     */
    override fun defaultState(creator: () -> Drawable) {
        addState(StateSet.WILD_CARD, creator)
    }

    /**
     * Returns this, because every state is already registered on the target.
     */
    fun build(): KStateListDrawable {
        return this
    }
}
