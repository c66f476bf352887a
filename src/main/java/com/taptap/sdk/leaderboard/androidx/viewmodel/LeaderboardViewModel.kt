/*
 * Holds the leaderboard screen state in two StateFlows: rankState holds the groups and the current
 * selection, and webViewState holds the page URL. getUserScores and getLeaderboardUrl load data
 * from the repository in viewModelScope. The selection handlers only change the selected fields.
 * Failures other than cancellation show a toast and leave the state unchanged.
 */
package com.taptap.sdk.leaderboard.androidx.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.utils.NetworkUtil
import com.taptap.sdk.leaderboard.androidx.data.RankState
import com.taptap.sdk.leaderboard.repository.LeaderboardRepository
import com.taptap.sdk.leaderboard.ui.UiState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LeaderboardViewModel(private val repository: LeaderboardRepository) : ViewModel() {

    /**
     * Prefers keeping the current group. Example: with groups A{x} and B{x,y} and target x,
     * current 1 returns 1 because B holds x, while current -1 returns 0 from the scan. A target
     * held by no group, or an empty list, also gives 0.
     */
    private fun calculateGroupIndex(
        groups: List<RankState.Group>,
        targetId: String,
        currentIndex: Int = -1
    ): Int {
        // 1. 优先检查当前选中的分组索引是否还能容纳该ID
        if (currentIndex in groups.indices) {
            val currentGroup = groups[currentIndex]
            if (currentGroup.leaderboards.any { it.id == targetId }) {
                return currentIndex
            }
        }

        // 2. 如果当前分组不匹配，遍历查找第一个包含该榜单的组
        val foundIndex = groups.indexOfFirst { group ->
            group.leaderboards.any { it.id == targetId }
        }

        // 3. 找到则返回该索引，未找到则默认显示第一组
        return if (foundIndex >= 0) foundIndex else 0
    }

    /**
     * The offline message wins even for a TapNetworkException, and a server message wins over the
     * fallback text.
     */
    private fun showErrorToast(exception: Throwable, fallbackMessage: String) {
        val message = when {
            !NetworkUtil.isNetworkAvailable(TapTapKit.context) -> "当前无网络连接"
            exception is TapNetworkException -> exception.err.msg
            else -> fallbackMessage
        }
        message.showToast()
    }

    // region StateFlow
    private val _rankState = MutableStateFlow(RankState())
    val rankState: StateFlow<RankState> = _rankState.asStateFlow()
    private val _webViewState = MutableStateFlow<UiState<String>>(UiState.Loading)
    val webViewState: StateFlow<UiState<String>> = _webViewState.asStateFlow()
    // endregion

    fun getLeaderboardUrl(leaderBoardID: String, collection: String) {
        // webViewState starts as Loading and is only ever set to Success here; a failure shows a
        // toast instead.
        viewModelScope.launch {
            try {
                val url = repository.getLeaderboardUrl(leaderBoardID, collection)
                _webViewState.value = UiState.Success(url)
            } catch (e: CancellationException) {
                // Rethrowing lets the coroutine stop when the ViewModel is cleared; the Throwable
                // catch below would otherwise swallow the cancellation and show a toast.
                throw e
            } catch (e: Throwable) {
                showErrorToast(e, "获取排行榜数据失败")
            }
        }
    }

    fun getUserScores(sdkUserId: String, leaderboardId: String) {
        viewModelScope.launch {
            try {
                // The fetch depends only on sdkUserId; leaderboardId is used afterwards, and only
                // for the selection.
                val response = repository.getUserScores(sdkUserId)
                // A leaderboard with no score maps to null score and null scoreDisplay rather than
                // being dropped.
                val groups = response.groups.map { group ->
                    RankState.Group(
                        name = group.name,
                        leaderboards = group.leaderboards.map { leaderboard ->
                            RankState.Group.Leaderboard(
                                id = leaderboard.id,
                                name = leaderboard.name,
                                score = leaderboard.score?.rank,
                                scoreDisplay = leaderboard.score?.rankDisplay
                            )
                        }
                    )
                }

                // 使用 update 确保原子性更新
                _rankState.update { currentState ->
                    val index = calculateGroupIndex(groups, leaderboardId, currentState.selectedGroupIndex)
                    // The groups are replaced as a whole, and fields of RankState not named here
                    // are kept from the current state.
                    currentState.copy(
                        groups = groups,
                        selectedGroupIndex = index,
                        selectedLeaderboardId = leaderboardId
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // 错误处理（网络错误/自定义错误）
                showErrorToast(e, "获取排行榜数据失败")
            }
        }
    }

    fun onGroupSelected(index: Int) {
        // The index is stored without a check against groups, so callers must pass a valid
        // position.
        _rankState.update { it.copy(selectedGroupIndex = index) }
    }

    fun onLeaderboardSelected(selectedLeaderboardId: String) {
        // The group index is not recomputed, so the id may point to a leaderboard outside the
        // selected group.
        _rankState.update { it.copy(selectedLeaderboardId = selectedLeaderboardId) }
    }
}
