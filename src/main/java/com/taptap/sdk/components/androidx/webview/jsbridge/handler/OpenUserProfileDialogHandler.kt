/*
 * Reads "open_id" from the request JSON and passes its text to the callback, or an empty string
 * when the key is absent. The callback runs on the caller's dispatcher, and the response always
 * reports a true result.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.handler

import android.content.Context
import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.decodeFromString

class OpenUserProfileDialogHandler(
  override val action: String,
  override val context: Context,
  val callback: (String) -> Unit
): JSHandler {
  override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
    // apply returns the non-null id, so the fallback below runs only when the key or its content
    // is missing.
    Json.decodeFromString<JsonObject>(request.data)["open_id"]?.jsonPrimitive?.content?.apply {
      callback(this)
    } ?: callback("")
    return JS2NativeResponse(result = true)
  }
}
