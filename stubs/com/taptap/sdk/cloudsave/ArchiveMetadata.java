// Stand-in for the TapTap cloud save's archive metadata.
package com.taptap.sdk.cloudsave;

public class ArchiveMetadata {
    final String name;
    final String summary;

    ArchiveMetadata(String name, String summary) {
        this.name = name;
        this.summary = summary;
    }

    public static class Builder {
        private String name;
        private String summary;

        public Builder setName(String name) { this.name = name; return this; }
        public Builder setSummary(String summary) { this.summary = summary; return this; }
        public Builder setExtra(String extra) { return this; }
        public Builder setPlaytime(int playtime) { return this; }
        public ArchiveMetadata build() { return new ArchiveMetadata(name, summary); }
    }
}
