package com.google.android.gms.games.snapshot;

import java.io.IOException;

/** Stand-in for a saved game's contents (see SnapshotsClient): the bytes last written. */
public class SnapshotContents {
    private byte[] mBytes;

    public SnapshotContents(byte[] bytes) {
        mBytes = bytes == null ? new byte[0] : bytes;
    }

    public boolean writeBytes(byte[] content) {
        mBytes = content.clone();
        // Always succeeds; the real method can return false.
        return true;
    }

    public byte[] readFully() throws IOException {
        return mBytes.clone();
    }
}
