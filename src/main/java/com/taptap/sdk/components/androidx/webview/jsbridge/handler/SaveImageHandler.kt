/*
 * Collects an image that a web page sends in numbered base64 chunks, keyed by imageId, and reports
 * the outcome back to the page as a JavaScript event. Each bridge call goes from handle to
 * processImageChunk, which stores one chunk under locks on two shared maps (chunks and
 * first-arrival times) and, once the chunk set is complete, writes the file to app-private storage
 * and optionally copies it into the public Pictures/TapSDK album. On devices below Android Q, the
 * album copy may first ask for the storage permission. That request works only after
 * createPermissionLauncher has run in an activity and its result has been passed to
 * setPermissionLauncher.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.handler

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.taptap.sdk.components.androidx.webview.jsbridge.JSContext
import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.ImageChunk
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.SaveImageRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.ImageSaveStatusData
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse
import java.io.File
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SaveImageHandler(
    override val action: String,
    override val context: Context
) : JSHandler {

    companion object {
        private const val TAG = "SaveImageHandler"
        // 超时配置
        private const val CHUNK_TIMEOUT_MS = 300_000L // 5分钟超时
    }

    // 存储每个图片的所有分块（key:imageId, value:分块数据）
    private val imageChunks = ConcurrentHashMap<String, ImageChunk>()

    // 每个图片的开始时间记录
    private val imageStartTimes = ConcurrentHashMap<String, Long>()

    // 权限请求相关变量
    private var permissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Starts out already completed with false. That way the first requestStoragePermission call
     * finds it completed and launches a real request, rather than waiting on a deferred that
     * nothing will complete.
     */
    private var permissionResult: CompletableDeferred<Boolean> = CompletableDeferred(false)

    private suspend fun notifyImageSaveResult(jsContext: JSContext, data: ImageSaveStatusData) {
        withContext(Dispatchers.Main) {
            // The JSON is placed inside a single-quoted JavaScript string literal. The page
            // therefore receives it as a string argument to webviewEmit, not as an object.
            val dataJson = Json.encodeToString(data)
            val jsCode =
                "javascript:webviewEmit('notifyImageSaveStatusChanged','${dataJson}');"
            jsContext.evaluateJavascript(jsCode)
            Log.i(TAG, "通知保存结果: ${Json.encodeToString(data)}")
        }
    }

    /**
     * 核心：分块处理（收集+校验+触发保存）
     */
    private suspend fun processImageChunk(jsContext: JSContext, request: SaveImageRequest) {
        // Chunk bookkeeping and file work run on the IO dispatcher. Each notifyImageSaveResult
        // call switches to Main on its own for the script call.
        withContext(Dispatchers.IO) {
            val imageId = request.imageId
            val chunkIndex = request.chunkIndex

            // 1. 验证参数有效性
            if (chunkIndex < 0) {
                Log.e(TAG, "无效的分片索引: $chunkIndex, imageId: $imageId")
                notifyImageSaveResult(jsContext, ImageSaveStatusData(imageId, false, false))
                return@withContext
            }

            // 2. 验证分块总数是否合理（防止异常数据）
            if (request.totalChunks > 0 && chunkIndex >= request.totalChunks) {
                Log.e(TAG, "分片索引超出范围: $chunkIndex >= ${request.totalChunks}, imageId: $imageId")
                notifyImageSaveResult(jsContext, ImageSaveStatusData(imageId, false, false))
                return@withContext
            }

            try {
                // 3. 记录开始时间
                synchronized(imageStartTimes) {
                    // Only the first chunk of an image sets its start time. The timeout is
                    // therefore measured from the first chunk, not from the most recent one.
                    if (!imageStartTimes.containsKey(imageId)) {
                        imageStartTimes[imageId] = System.currentTimeMillis()
                    }
                }

                // 4. 清理超时的分片
                cleanupTimeoutChunks()

                // 5. 线程安全地存储分块（使用synchronized避免并发问题）
                val imageChunk = synchronized(imageChunks) {
                    // The first chunk to arrive fixes totalChunks, mimeType and saveAlbum for the
                    // image. Any different values in later chunks are ignored.
                    val existingChunk = imageChunks[imageId] ?: ImageChunk(
                        totalChunks = request.totalChunks,
                        mimeType = request.mimeType,
                        saveAlbum = request.saveAlbum
                    )

                    // 检查是否已经接收过这个分块索引
                    if (existingChunk.receivedChunks.containsKey(chunkIndex)) {
                        // A repeated index keeps the data received first and adds nothing, so it
                        // stops here: the chunk that completed the image saves it once.
                        Log.w(TAG, "重复接收分片: index=$chunkIndex, imageId=$imageId")
                        return@withContext
                    } else {
                        // 储存分块数据
                        val updatedChunk = existingChunk.reduce {
                            copy(receivedChunks = receivedChunks + (chunkIndex to request.base64Data))
                        }
                        // The read and the write-back happen under the same lock. Two chunks of
                        // one image arriving together therefore cannot both start from the old
                        // state and lose one of their additions.
                        imageChunks[imageId] = updatedChunk
                        updatedChunk
                    }
                }

                Log.d(TAG, "接收分片: imageId=$imageId, index=$chunkIndex, " +
                        "已接收=${imageChunk.receivedCount}/${request.totalChunks}")

                // 6. 检查是否所有分块都接收完毕
                if (imageChunk.isComplete) {
                    Log.i(TAG, "所有分片接收完成，开始保存图片: $imageId")
                    // Only the call whose chunk makes isComplete true reaches this point, so the
                    // save runs on that caller's coroutine.
                    try {
                        // 解码并写入文件
                        val saveRet = saveImage(imageChunk, imageId)
                        notifyImageSaveResult(jsContext, saveRet)
                    } catch (e: Exception) {
                        Log.e(TAG, "图片保存失败: $imageId", e)
                        notifyImageSaveResult(jsContext, ImageSaveStatusData(imageId, false, false))
                    } finally {
                        // 无论成功失败，都清理该图片的分块数据
                        synchronized(imageChunks) {
                            // Both entries are removed whether or not the save succeeded. A later
                            // chunk with the same imageId then starts a new, empty assembly.
                            imageChunks.remove(imageId)
                        }
                        synchronized(imageStartTimes) {
                            imageStartTimes.remove(imageId)
                        }
                        Log.d(TAG, "清理图片块缓存: $imageId")
                    }
                } else {
                    // 缺失分块不多时打印等待信息
                    val missingIndices = imageChunk.getMissingChunkIndices()
                    // Missing indices are logged only when one to five are still outstanding,
                    // which keeps large images from filling the log.
                    if (missingIndices.isNotEmpty() && missingIndices.size <= 5) {
                        Log.d(TAG, "等待分片: imageId=$imageId, 缺失索引=${missingIndices.take(5)}")
                    }
                }
            } catch (e: Exception) {
                // Any exception from the timeout cleanup or from storing the chunk ends up here.
                // The page is then told that both the local save and the album save failed.
                Log.e(TAG, "处理分片时发生异常: imageId=$imageId, chunkIndex=$chunkIndex", e)
                notifyImageSaveResult(jsContext, ImageSaveStatusData(imageId, false, false))
            }
        }
    }

    /**
     * 请求存储权限
     */
    private suspend fun requestStoragePermission(): Boolean {
        // If setPermissionLauncher was never called, this returns false. The album save then
        // reports false while the local file is kept.
        val launcher = permissionLauncher
        if (launcher == null) {
            Log.e(TAG, "权限启动器未设置，无法请求权限")
            return false
        }
        
        // Checking and swapping permissionResult always happens on the main thread, and the
        // launcher callback also completes it there. Overlapping callers are therefore handled one
        // at a time.
        return withContext(Dispatchers.Main) {
            // A request already waiting is joined, not replaced, so its answer reaches every caller.
            if (permissionResult.isCompleted) {
                // 重置之前的结果
                permissionResult = CompletableDeferred<Boolean>()
                Log.d(TAG, "请求存储权限")
                launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            // Suspends until the launcher callback completes the deferred.
            permissionResult.await()
        }
    }
    
    /**
     * 保存图片到本地和相册
     */
    private suspend fun saveImage(imageChunk: ImageChunk, imageId: String): ImageSaveStatusData {
        // 创建本地文件
        val imageFile = createImageFile(context, imageId, "jpg")
        // The file name always ends in jpg, whatever mimeType the chunks declared. If
        // createImageFile throws, it does so before this try, so the exception reaches
        // processImageChunk's catch around saveImage.
        return  try {
            imageChunk.decodeToFile(imageFile)
            Log.d(TAG, "本地保存成功: ${imageFile.absolutePath}")

            // 处理保存到相册逻辑
            val savedToAlbum = if (!imageChunk.saveAlbum) {
                false // 不保存到相册
            } else {
                // 检查相册保存权限
                saveToAlbumWithPermission(imageFile)
            }

            // For example, a completed image with saveAlbum set to false yields (imageId, true,
            // false).
            ImageSaveStatusData(imageId, true, savedToAlbum)
        } catch (e: Exception) {
            Log.e(TAG, "图片保存失败: $imageId", e)
            ImageSaveStatusData(imageId, false, false)
        }
    }

    private suspend fun saveToAlbumWithPermission(imageFile: File): Boolean {
        return try {
            // From Android Q on, the album copy goes through MediaStore and no permission is
            // checked. Below Q, the runtime grant is checked first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || hasStoragePermission()) {
                saveToAlbum(imageFile)
                Log.d(TAG, "相册保存成功")
                true
            } else {
                // 只有在低版本Android且没有权限时才需要请求权限
                // 通过动态权限请求再次尝试
                val permissionGranted = requestStoragePermission()
                if (permissionGranted) {
                    saveToAlbum(imageFile)
                    Log.d(TAG, "权限获取后，相册保存成功")
                    true
                } else {
                    Log.w(TAG, "存储权限被拒绝，无法保存到相册")
                    false
                }
            }
        } catch (e: Exception) {
            // An album failure only clears the album flag. saveImage still reports the local save
            // as successful.
            Log.e(TAG, "相册保存失败", e)
            false
        }
    }

    /**
     * Returns success as soon as the chunk has been processed. The real save outcome reaches the
     * page only through the notifyImageSaveStatusChanged event. Malformed request data throws from
     * decodeFromString before any chunk is stored.
     */
    override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
        val saveImageRequest = Json.decodeFromString<SaveImageRequest>(request.data)
        processImageChunk(request.jsContext, saveImageRequest)
        return JS2NativeResponse(true)
    }

    /**
     * 清理超过指定时间未完成的分块数据
     */
    private fun cleanupTimeoutChunks() {
        // Expired ids are gathered under one lock and removed afterwards, so the map is not
        // changed while it is being iterated.
        val currentTime = System.currentTimeMillis()
        val timeoutImageIds = mutableListOf<String>()

        synchronized(imageStartTimes) {
            imageStartTimes.forEach { (imageId, startTime) ->
                if (currentTime - startTime > CHUNK_TIMEOUT_MS) {
                    timeoutImageIds.add(imageId)
                }
            }
        }

        // 清理超时的图片
        timeoutImageIds.forEach { imageId ->
            synchronized(imageChunks) {
                imageChunks.remove(imageId)
            }
            synchronized(imageStartTimes) {
                imageStartTimes.remove(imageId)
            }
            Log.w(TAG, "清理超时图片分片: $imageId (超时${CHUNK_TIMEOUT_MS}ms)")
        }
    }

    /**
     * 创建临时文件（按imageId命名）
     */
    private fun createImageFile(context: Context, imageId: String, fileType: String): File {
        // getDir returns the named private directory, creating it if needed, so mkdirs runs only
        // if the directory has since gone missing.
        val webImagesDir = context.getDir("web_images", Context.MODE_PRIVATE)

        // 确保目录存在
        if (!webImagesDir.exists()) {
            webImagesDir.mkdirs()
        }

        val imageFile = File(webImagesDir, "${imageId}.${fileType}")
        val basePath = webImagesDir.canonicalPath + File.separator
        // An imageId such as "../x" resolves outside webImagesDir and is rejected. The trailing
        // separator stops a sibling directory whose name begins with the same text from passing
        // the prefix test.
        if (!imageFile.canonicalPath.startsWith(basePath)) {
            throw IllegalArgumentException("无效的图片ID: $imageId")
        }
        return imageFile
    }

    /**
     * 检查存储权限
     */
    private fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 扫描媒体文件
     */
    private fun mediaScan(filePath: String) {
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(File(filePath))  // 指定文件路径
        // Broadcasts a scan request so the copied file appears in the media library on the legacy
        // path.
        context.sendBroadcast(intent)
    }

    /**
     * 保存图片到相册（适配Android Q以上和以下）
     */
    private fun saveToAlbum(imageFile: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToAlbumAndroidQAbove(imageFile)
        } else {
            saveToAlbumLegacy(imageFile)
        }
    }

    /**
     * Android Q及以上版本保存逻辑
     */
    private fun saveToAlbumAndroidQAbove(imageFile: File) {
        val values = ContentValues().apply {
            // The display name comes from the current time in milliseconds, not from imageId, so
            // each album copy gets its own entry.
            put(MediaStore.MediaColumns.DISPLAY_NAME, "TapSDK_${System.currentTimeMillis()}.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // IS_PENDING = 1 keeps the new entry hidden from other apps until it is cleared after
            // the copy.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/TapSDK")
        }

        val resolver = context.contentResolver
        // A null insert result is turned into an exception, which saveToAlbumWithPermission
        // converts to false.
        val tapSDKFileUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw RuntimeException("无法创建 MediaStore 条目")

        try {
            val outputStream: OutputStream = resolver.openOutputStream(tapSDKFileUri)
                ?: throw RuntimeException("无法打开输出流")

            outputStream.use { output ->
                // 直接复制文件内容
                imageFile.inputStream().use { input ->
                    input.copyTo(output)
                }
            }

            // 更新状态 - 标记文件已完成写入
            values.clear()
            // Setting IS_PENDING back to 0 makes the finished image visible in the gallery.
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(tapSDKFileUri, values, null, null)

            Log.d(TAG, "Android Q+ 保存成功: $tapSDKFileUri")
        } catch (e: Exception) {
            // 如果保存失败，删除创建的Entry
            resolver.delete(tapSDKFileUri, null, null)
            // The half-written MediaStore entry has been deleted before the error is rethrown to
            // the caller.
            throw e
        }
    }

    /**
     * Android Q以下版本保存逻辑
     */
    private fun saveToAlbumLegacy(imageFile: File) {
        val picturesDir =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "TapSDK")

        if (!picturesDir.exists()) {
            picturesDir.mkdirs()
        }

        // Because overwrite is true in the copy below, two saves in the same millisecond would
        // give the later copy the same name, and it would replace the earlier one.
        val albumFile = File(picturesDir, "TapSDK_${System.currentTimeMillis()}.jpg")

        // 复制图片内容
        imageFile.copyTo(albumFile, overwrite = true)

        // 通知媒体库更新
        mediaScan(albumFile.absolutePath)

        Log.d(TAG, "Legacy 保存成功: ${albumFile.absolutePath}")
    }

    /**
     * 清理所有缓存数据
     */
    fun cleanup() {
        // The count is read and the map cleared under one lock. The log therefore reports exactly
        // the number of unfinished images discarded.
        val cacheCount = synchronized(imageChunks) {
            imageChunks.size.also {
                imageChunks.clear()
            }
        }
        synchronized(imageStartTimes) {
            imageStartTimes.clear()
        }
        if (cacheCount > 0) {
            Log.i(TAG, "清理了 $cacheCount 个未完成的图片分片")
        }
    }
    
    /**
     * 创建权限启动器（需要在Activity中调用）
     */
    fun createPermissionLauncher(activity: FragmentActivity): ActivityResultLauncher<String> {
        // The callback completes whatever permissionResult holds when the answer arrives.
        // requestStoragePermission swaps in a fresh deferred only when none is waiting, so requests
        // that overlap share one launch and its answer. AndroidX requires this registration before
        // the activity is started.
        return activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            permissionResult.complete(isGranted)
        }
    }
    
    /**
     * 设置权限启动器
     */
    fun setPermissionLauncher(launcher: ActivityResultLauncher<String>) {
        // This is the only way permissionLauncher is set. Without it, requestStoragePermission
        // always returns false.
        this.permissionLauncher = launcher
    }
}
