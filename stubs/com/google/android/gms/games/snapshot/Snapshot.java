package com.google.android.gms.games.snapshot;

/** Stand-in for a Play Games saved game (see SnapshotsClient): its metadata and contents. */
public class Snapshot {
    private final SnapshotMetadata mMetadata;
    private final SnapshotContents mContents;

    public Snapshot(SnapshotMetadata metadata, SnapshotContents contents) {
        mMetadata = metadata;
        mContents = contents;
    }

    public SnapshotMetadata getMetadata() {
        return mMetadata;
    }

    public SnapshotContents getSnapshotContents() {
        return mContents;
    }
}
