// Working replacement of the TapTap cloud-save server: an in-memory store of archives per signed-in
// account that lists, creates (reading the file at the given path), updates, deletes and returns
// archive data, and answers onRequestError when signed out, for an unknown archive or an unreadable file.
// Only a test's own call sets failNextDownload to make the next archive-data download fail.
package com.taptap.sdk.cloudsave;

import com.taptap.sdk.cloudsave.internal.TapCloudSaveRequestCallback;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class TapTapCloudSave {
    private static final Map<String, Map<String, ArchiveData>> ARCHIVES_BY_ACCOUNT = new HashMap<>();
    public static boolean failNextDownload;

    /** The signed-in account's archives by uuid, or null (after answering the error) when signed out. */
    private static Map<String, ArchiveData> archives(TapCloudSaveRequestCallback callback) {
        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        if (account == null) {
            callback.onRequestError(401, "not signed in");
            return null;
        }
        return ARCHIVES_BY_ACCOUNT.computeIfAbsent(account.getOpenId(), k -> new LinkedHashMap<>());
    }

    /** The archive stored under uuid, or null (after answering the error) when there is none. */
    private static ArchiveData find(Map<String, ArchiveData> archives, String uuid, TapCloudSaveRequestCallback callback) {
        ArchiveData archive = archives.get(uuid);
        if (archive == null) {
            callback.onRequestError(404, "archive not found: " + uuid);
        }
        return archive;
    }

    /** The file's bytes, or null (after answering the error) when it can't be read. */
    private static byte[] read(String path, TapCloudSaveRequestCallback callback) {
        try {
            return Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            callback.onRequestError(400, "cannot read archive file: " + path);
            return null;
        }
    }

    public static void getArchiveList(TapCloudSaveRequestCallback callback) {
        Map<String, ArchiveData> archives = archives(callback);
        if (archives != null) {
            callback.onArchiveListResult(new ArrayList<>(archives.values()));
        }
    }

    public static void getArchiveData(String uuid, String fileId, TapCloudSaveRequestCallback callback) {
        if (failNextDownload) {
            failNextDownload = false;
            callback.onRequestError(503, "download failed");
            return;
        }
        Map<String, ArchiveData> archives = archives(callback);
        ArchiveData archive = archives == null ? null : find(archives, uuid, callback);
        if (archive == null) {
            return;
        }
        if (archive.getFileId().equals(fileId)) {
            callback.onArchiveDataResult(archive.content);
        } else {
            callback.onRequestError(404, "file not found: " + fileId);
        }
    }

    public static void createArchive(ArchiveMetadata metadata, String path, String coverPath,
                                     TapCloudSaveRequestCallback callback) {
        Map<String, ArchiveData> archives = archives(callback);
        byte[] content = archives == null ? null : read(path, callback);
        if (content != null) {
            ArchiveData archive = new ArchiveData(UUID.randomUUID().toString(), UUID.randomUUID().toString(), metadata, content);
            archives.put(archive.getUuid(), archive);
            callback.onArchiveCreated(archive);
        }
    }

    public static void updateArchive(String uuid, ArchiveMetadata metadata, String path, String coverPath,
                                     TapCloudSaveRequestCallback callback) {
        Map<String, ArchiveData> archives = archives(callback);
        ArchiveData old = archives == null ? null : find(archives, uuid, callback);
        byte[] content = old == null ? null : read(path, callback);
        if (content != null) {
            ArchiveData archive = new ArchiveData(uuid, UUID.randomUUID().toString(), metadata, content);
            archives.put(uuid, archive);
            callback.onArchiveUpdated(archive);
        }
    }

    public static void deleteArchive(String uuid, TapCloudSaveRequestCallback callback) {
        Map<String, ArchiveData> archives = archives(callback);
        ArchiveData archive = archives == null ? null : find(archives, uuid, callback);
        if (archive != null) {
            archives.remove(uuid);
            callback.onArchiveDeleted(archive);
        }
    }
}
