/*
 * Handles the page's close request by reading "status" from the request JSON and passing it to the
 * callback on the main dispatcher. A missing key gives true. Any value other than a
 * case-insensitive "true", including JSON null, gives false. The response always reports a false
 * result.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.handler

import android.content.Context
import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.decodeFromString

internal class NativeCloseHandler(
  override val action: String,
  override val context: Context,
  val callback: (showAlert: Boolean) -> Unit
) : JSHandler {
  override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
    val showConfirm = Json.decodeFromString<JsonObject>(request.data)["status"]?.jsonPrimitive?.content?.toBoolean() ?: true
    withContext(Dispatchers.Main) {
      callback(showConfirm)
    }

    return JS2NativeResponse(result = false)
  }
}
