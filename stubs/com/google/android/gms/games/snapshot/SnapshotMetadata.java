package com.google.android.gms.games.snapshot;

/** Stand-in for a saved game's metadata (see SnapshotsClient): its unique name. */
public class SnapshotMetadata {
    private final String mUniqueName;

    public SnapshotMetadata(String uniqueName) {
        mUniqueName = uniqueName;
    }

    public String getUniqueName() {
        return mUniqueName;
    }
}
