/*
 * Creates the leaderboard Retrofit service and picks its base URL from the SDK region; useXdrnd
 * selects a separate pair of hosts.
 */
package com.taptap.sdk.leaderboard.androidx.utils

import com.taptap.sdk.common.network.provideRetrofit
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.leaderboard.service.LeaderboardApi

internal object NetworkUtils {
    fun provideApiService(baseUrl: String, options: TapTapSdkOptions): LeaderboardApi {
        // provideRetrofit builds the client from the options, and create returns an implementation
        // of the LeaderboardApi interface.
        val retrofit = provideRetrofit(baseUrl, options)
        return retrofit.create(LeaderboardApi::class.java)
    }

    fun getBaseUrl(useXdrnd: Boolean, sdkOptions: TapTapSdkOptions): String {
        // Neither when has an else branch, so a new RegionType value needs a host in both branches
        // for this to compile.
        return if (useXdrnd) {
            when (sdkOptions.region) {
                RegionType.CN -> "https://api-dev-cn.example"
                RegionType.GLOBAL -> "https://api-dev-global.example"
            }
        } else {
            when (sdkOptions.region) {
                RegionType.CN -> "https://api-cn.example"
                RegionType.GLOBAL -> "https://api-global.example"
            }
        }
    }
}
