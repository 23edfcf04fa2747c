package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Play Games' saved games (a game's server, not rebuilt): snapshots are kept by name
 * in memory for as long as the process runs. Without a signed-in account every Task fails. An opened
 * snapshot opens again only after commitAndClose or discardAndClose.
 */
public class SnapshotsClient {
    public static final String ACTION_SELECT_SNAPSHOT = "com.google.android.gms.games.SHOW_SELECT_SNAPSHOT";
    /**
     * Saves live only in this static map, shared by all clients, unlike the real service, which
     * keeps them on its server.
     */
    private static final Map<String, byte[]> sSnapshots = new HashMap<String, byte[]>();
    private static final Set<String> sOpen = new HashSet<String>();
    private final GoogleSignInAccount mAccount;

    SnapshotsClient(GoogleSignInAccount account) {
        mAccount = account;
    }

    public static class DataOrConflict<T> {
        private final T mData;

        DataOrConflict(T data) {
            mData = data;
        }

        public T getData() {
            return mData;
        }
    }

    /**
     * The title and options are ignored; the real client shapes its screen with them.
     */
    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        if (mAccount == null) return failed(CommonStatusCodes.SIGN_IN_REQUIRED);
        return Tasks.forResult(new Intent(ACTION_SELECT_SNAPSHOT));
    }

    /** Finds the snapshot named fileName, or creates an empty one when createIfNotFound is set. */
    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound, int conflictPolicy) {
        if (mAccount == null) return failed(CommonStatusCodes.SIGN_IN_REQUIRED);
        byte[] data = sSnapshots.get(fileName);
        if (data == null && !createIfNotFound) return failed(CommonStatusCodes.ERROR);
        // conflictPolicy is ignored and the result never holds a conflict, unlike the real client.
        if (!sOpen.add(fileName)) return failed(CommonStatusCodes.ERROR);
        Snapshot snapshot = new Snapshot(new SnapshotMetadata(fileName), new SnapshotContents(data));
        return Tasks.forResult(new DataOrConflict<Snapshot>(snapshot));
    }

    /** Stores what was written to the snapshot's contents under its name. */
    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange metadataChange) {
        // metadataChange is ignored; the real client applies it.
        if (mAccount == null) return failed(CommonStatusCodes.SIGN_IN_REQUIRED);
        sOpen.remove(snapshot.getMetadata().getUniqueName());
        try {
            sSnapshots.put(snapshot.getMetadata().getUniqueName(), snapshot.getSnapshotContents().readFully());
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(snapshot.getMetadata());
    }

    /** Closes the snapshot and keeps what was stored before it was opened. */
    public Task<Void> discardAndClose(Snapshot snapshot) {
        if (mAccount == null) return failed(CommonStatusCodes.SIGN_IN_REQUIRED);
        sOpen.remove(snapshot.getMetadata().getUniqueName());
        return Tasks.forResult(null);
    }

    private static <T> Task<T> failed(int statusCode) {
        return Tasks.forException(new ApiException(new Status(statusCode)));
    }
}
