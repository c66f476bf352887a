/*
 * Receives calls from page JavaScript through notice, parses each into a handler name and data,
 * and passes it to the shared bridge manager's execute, blocking the calling thread until the
 * result string is ready. A map from request key to start time suppresses identical calls while
 * they are in flight. An entry leaves the map when its call finishes, when it is found to be more
 * than five seconds old at a later call, or when cleanup clears the map. Any parse or handler
 * failure is logged and returned to the page as null.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.delegate

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.taptap.sdk.components.androidx.webview.jsbridge.DefaultJSBridgeManager
import com.taptap.sdk.components.androidx.webview.jsbridge.DefaultWebViewContext
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.RawJSResponse
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse
import com.taptap.sdk.kit.internal.TapLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

internal class JavascriptInterfaceDelegate(private val webView: WebView) {
  private val jsBridgeManager = DefaultJSBridgeManager.getInstance()
  // 按请求标识符记录正在处理的请求及其开始时间
  private val processingRequests = ConcurrentHashMap<String, Long>()
  // 调用计数器，用于跟踪和区分不同的调用
  private val callIdCounter = AtomicLong(0)

  companion object {
    private const val TAG = "JavascriptInterfaceDelegate"
    private const val REQUEST_TIMEOUT_MS = 5000L // 请求超时时间，5秒
  }

  /**
   * 清理超时的请求
   */
  private fun cleanupTimeoutRequests() {
    val currentTime = System.currentTimeMillis()
    // An entry is stale only when strictly older than the timeout. For example, a start time of
    // 1000 is dropped at 6001 but kept at 6000. A key removed by its own call between this filter
    // and the removal below is harmless, since removing a missing key does nothing.
    val timeoutKeys = processingRequests.entries
      .filter { currentTime - it.value > REQUEST_TIMEOUT_MS }
      .map { it.key }
    
    timeoutKeys.forEach { key ->
      processingRequests.remove(key)
      TapLogger.logi(TAG, "清理超时的JS请求: key=$key (超时${REQUEST_TIMEOUT_MS}ms)")
    }
  }

  /**
   * 清理所有未完成的请求记录
   */
  fun cleanup() {
    // A call still running when the map is cleared later finds its key gone in its finally block,
    // where the removal is a no-op.
    val size = processingRequests.size
    processingRequests.clear()
    if (size > 0) {
      TapLogger.logi(TAG, "清理了 $size 个未完成的JS请求")
    }
  }

  /**
   * WebView calls methods with this annotation on its own background thread, not the UI thread, so
   * the blocking below does not stall the main looper.
   */
  @JavascriptInterface
  fun notice(params: String?): String? {
    // 为每次调用创建唯一标识符
    val callId = callIdCounter.incrementAndGet()
    val currentTime = System.currentTimeMillis()
    
    TapLogger.logi(TAG, "[CallId: $callId] notice方法被调用, params: $params")
    
    return try {
      // 每次调用时清理超时的请求
      cleanupTimeoutRequests()
      
      val rawJSResponse = params?.let {
        Json.decodeFromString<RawJSResponse>(it)
      }
      
      if (rawJSResponse == null) {
        // error throws IllegalStateException. Like a malformed-JSON decode failure, it lands in
        // the outer catch and the page gets null.
        error("parse raw js response failed, params: $params")
      }

      // 创建请求标识符：action + 参数的hash
      val requestKey = "${rawJSResponse.handlerName}_${params.hashCode()}"
      
      // 检查是否是正在处理中的重复请求
      if (processingRequests.putIfAbsent(requestKey, currentTime) != null) {
        // This is reached when the same handler name with the same params hash is still in flight
        // and younger than the timeout.
        TapLogger.logi(TAG, "[CallId: $callId] 检测到重复的JS调用: action=${rawJSResponse.handlerName}, 忽略重复请求")
        
        // 返回一个表示成功的空响应，这样前端不会认为调用失败
        return "{\"success\": true, \"message\": \"duplicate request ignored\"}"
      }
      
      TapLogger.logi(TAG, "[CallId: $callId] 开始处理JS调用: action=${rawJSResponse.handlerName}")
      
      // Absent data is sent to the handler as an empty JSON object.
      val js2NativeRequest = JS2NativeRequest(
        DefaultWebViewContext(webView),
        rawJSResponse.handlerName,
        rawJSResponse.data?.toString() ?: "{}"
      )
      
      // The finally block frees the key even when execute throws. The exception then reaches the
      // outer catch, so a failed call can be retried immediately.
      val response = try {
        // 在 IO 线程执行处理器，并阻塞等待结果
        runBlocking(Dispatchers.IO) {
          jsBridgeManager.execute(js2NativeRequest)
        }
      } finally {
        // 确保无论成功还是失败都清理请求记录
        processingRequests.remove(requestKey)
        TapLogger.logi(TAG, "[CallId: $callId] 完成JS调用处理: action=${rawJSResponse.handlerName}")
      }
      TapLogger.logi(TAG, "[CallId: $callId] JS调用成功: action=${rawJSResponse.handlerName}")
      // The handler's data string is what the JavaScript caller receives as the return value.
      response.data
    } catch (e: Throwable) {
      TapLogger.loge(TAG, "[CallId: $callId] JS调用失败", e)
      null
    }
  }
}
