package com.google.android.gms.games.snapshot;

/** Stand-in for a change to a saved game's metadata (see SnapshotsClient); it changes nothing. */
public class SnapshotMetadataChange {
    public static class Builder {
        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange();
        }
    }
}
