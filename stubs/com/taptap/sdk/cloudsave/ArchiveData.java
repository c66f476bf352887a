// Stand-in for a TapTap cloud save archive, as TapTapCloudSave's replacement keeps it.
package com.taptap.sdk.cloudsave;

public class ArchiveData {
    private final String uuid;
    private final String fileId;
    final ArchiveMetadata metadata;
    final byte[] content;
    private final long modifiedTime;

    ArchiveData(String uuid, String fileId, ArchiveMetadata metadata, byte[] content) {
        this.uuid = uuid;
        this.fileId = fileId;
        this.metadata = metadata;
        this.content = content;
        this.modifiedTime = System.currentTimeMillis();
    }

    public String getUuid() {
        return uuid;
    }

    public String getFileId() {
        return fileId;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    @Override
    public String toString() {
        return "ArchiveData{uuid=" + uuid + ", name=" + metadata.name + ", summary=" + metadata.summary
                + ", size=" + content.length + ", modifiedTime=" + modifiedTime + "}";
    }
}
