// Stand-in for the TapTap cloud save's request callback.
package com.taptap.sdk.cloudsave.internal;

import com.taptap.sdk.cloudsave.ArchiveData;

import java.util.List;

public interface TapCloudSaveRequestCallback {
    void onArchiveListResult(List<ArchiveData> archives);
    void onArchiveCreated(ArchiveData archive);
    void onArchiveUpdated(ArchiveData archive);
    void onArchiveDeleted(ArchiveData archive);
    void onArchiveDataResult(byte[] data);
    void onArchiveCoverResult(byte[] coverData);
    void onRequestError(int code, String message);
}
