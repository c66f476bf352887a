/*
 * Submits one exposure event for a dialog, but only once the hosting lifecycle is resumed and the
 * dialog is also visible. Lifecycle callbacks and setDialogVisible update their flags and then
 * share one check, which submits the event and latches hasReported. ON_DESTROY or reset clears
 * every flag so the instance can report again. Builder settings are read when the report is built,
 * so they should be set before the dialog becomes visible.
 */
package com.taptap.sdk.leaderboard.androidx.event

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.taptap.sdk.leaderboard.event.DefaultTrackEvent

/**
 * 榜单弹框专用数据埋点类：
 * - 只有当弹框同时满足 "页面可见" 和 "弹框可见" 时，才上报曝光事件；
 */
internal class DialogTracker(action: String) : LifecycleEventObserver {
    // 用于跟踪活动页实时的可见情况(是否被其他全屏活动遮挡)
    private var isResumed = false

    // 单独跟踪弹框可见性
    private var isVisible = false

    // 追踪曝光事件的上报状态
    private var hasReported = false
    /**
     * The builder is kept for the tracker's whole life and is not cleared by reset, so objectType,
     * page and ctx values carry over into later reports.
     */
    private val trackBuilder = DefaultTrackEvent.Builder(action)

    // 设置弹框可见性
    fun setDialogVisible(isVisible: Boolean) {
        // An unchanged value returns early; a repeated true could not report twice anyway, because
        // hasReported blocks it.
        if (this.isVisible != isVisible) {
            this.isVisible = isVisible
            updateVisibilityAndReport()
        }
    }

    fun objectType(objectType: String): DialogTracker {
        trackBuilder.objectType(objectType)
        return this
    }

    fun page(page: String): DialogTracker {
        trackBuilder.page(page)
        return this
    }

    fun putCtx(key: String, value: String): DialogTracker {
        trackBuilder.putCtx(key, value)
        return this
    }

    // 活动生命周期回调
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // 仅追踪恢复、暂停和销毁事件
            Lifecycle.Event.ON_RESUME -> isResumed = true
            Lifecycle.Event.ON_PAUSE -> isResumed = false
            // After reset every flag is false, so the check that follows cannot report; a later
            // report needs a fresh ON_RESUME plus setDialogVisible(true).
            Lifecycle.Event.ON_DESTROY -> reset()
            else -> return
        }
        updateVisibilityAndReport()
    }

    // 重置状态（实例可重复使用）
    fun reset() {
        hasReported = false
        isVisible = false
        isResumed = false
    }

    // 检查可见性并上报
    private fun updateVisibilityAndReport() {
        // 页面可见 + 弹框可见 + 未上报
        if (isResumed && isVisible && !hasReported) {
            reportDialogExposure()
            // The latch stays set across pause and resume while the dialog is open, so returning
            // to the page does not report the exposure again.
            hasReported = true
        }
    }

    private fun reportDialogExposure() {
        trackBuilder.build().submit()
    }
}
