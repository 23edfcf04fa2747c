/*
 * Connects the game to Google sign-in, Play Games saved snapshots and Firebase Analytics, with
 * static entry points forwarding to one shared instance. init must run first: it stores the
 * activity that every client and startActivityForResult call uses and sets the JS target for
 * callbacks. login launches the sign-in screen, and the result returns through onActivityResult,
 * which sets mAccount. The snapshot calls then use that account to open, write, read and close the
 * single save. Every outcome ends in one of the _on* helpers, which log and call back into JS.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SDK_GoogleAccount extends SDKBase
{
    /**
     * One fixed snapshot name, so every save overwrites the same slot and every read returns it.
     */
    private final String GAME_SAVE_NAME = "gameSaved";

    private static SDK_GoogleAccount mInstance;
    private GoogleSignInAccount mAccount;
    /**
     * Request codes that onActivityResult uses to tell the sign-in result from the saved-games
     * picker result.
     */
    private final int RC_SIGN_IN = 8001;
    private final int RC_SAVED_GAMES = 8002;

    private final String TAG_LOGIN = "GoogleLogin";
    private final String TAG_SAVED = "GoogleSaved";
    private final String TAG_READ  = "GoogleRead";

    public static SDK_GoogleAccount getInstance()
    {
        if( mInstance == null )
        {
            mInstance = new SDK_GoogleAccount();
        }
        return mInstance;
    }

    public static void init()                     { getInstance()._init(); }
    public static void login()                    { getInstance()._login(); }
    public static void showSavedGamesUI()         { getInstance()._showSavedGamesUI(); }
    public static void saveGameData(String value) { getInstance()._saveGameData(value); }
    public static void readGameData()             { getInstance()._readGameData(); }
    public static void logEvent(String eventName, String eventParams) { getInstance()._logEvent(eventName, eventParams); }

    /**
     * mActivity stays null until _init runs; mSaveDataStr keeps the latest value from saveGameData
     * so a write started later from the picker can reuse it.
     */
    private boolean  mInited = false;
    private Activity mActivity;
    private String   mSaveDataStr;

    public SDK_GoogleAccount()
    {

    }

    public void _init()
    {
        if( mInited ) return;
        mInited = true;

        mActivity = AppActivity.getActivity();
        setJsTargetCode("_Global.sdkGoogleAccount");
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        // The base class sees the result first; only the two request codes below are handled here.
        super.onActivityResult(requestCode, resultCode, data);

        if( requestCode == RC_SIGN_IN )
        {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            _handleSignInResult(task);
        }
        else if( requestCode == RC_SAVED_GAMES )
        {
            // Choosing to create a new save in the picker writes the last string passed to
            // saveGameData.
            if( data != null )
            {
                if( data.hasExtra( "com.google.android.gms.games.SNAPSHOT_METADATA" ) )
                {
                    SnapshotMetadata snapshotMetadata
                            = data.getParcelableExtra("com.google.android.gms.games.SNAPSHOT_METADATA");
                }
                else if( data.hasExtra( "com.google.android.gms.games.SNAPSHOT_NEW" ) )
                {
                    _doWriteSnapshot();
                }
            }
        }
    }

    private void _handleSignInResult(Task<GoogleSignInAccount> completedTask)
    {
        try
        {
            // getResult throws ApiException when sign-in did not succeed; that case resets
            // mAccount to null and reports a failed login.
            mAccount = completedTask.getResult(ApiException.class);
        }
        catch (ApiException e)
        {
            mAccount = null;
        }
        if( mAccount != null )
        {
            _onLoginSucceed();
        }
        else
        {
            _onLoginFail();
        }
    }

    private void _login()
    {
        // The scopes cover the app data folder and Play Games snapshots, which the save and read
        // calls rely on, plus the email.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(
                        Drive.SCOPE_APPFOLDER,
                        Games.SCOPE_GAMES_LITE,
                        Games.SCOPE_GAMES_SNAPSHOTS)
                .requestEmail()
                .build();

        GoogleSignInClient client = GoogleSignIn.getClient( mActivity, gso );
        // mAccount holds any cached account for now, but is overwritten when the sign-in result
        // arrives in onActivityResult.
        mAccount = GoogleSignIn.getLastSignedInAccount( mActivity );
        Intent signInIntent = client.getSignInIntent();
        mActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void _saveGameData(String value)
    {
        mSaveDataStr = value;
        _doWriteSnapshot();
    }

    private void _showSavedGamesUI()
    {
        // Uses mAccount as it stands, so login should have completed; the picker allows adding and
        // deleting saves and lists at most 5.
        SnapshotsClient snapshotsClient
                = Games.getSnapshotsClient( mActivity, mAccount );

        snapshotsClient.getSelectSnapshotIntent( "See My Saves", true,
                true, 5).addOnCompleteListener(
                new OnCompleteListener<Intent>()
                {
                    @Override
                    public void onComplete(@NonNull Task<Intent> task)
                    {
                        // Success here only means the picker intent was built; the user's choice
                        // arrives later in onActivityResult.
                        if( task.isSuccessful() )
                        {
                            mActivity.startActivityForResult( task.getResult(), RC_SAVED_GAMES );
                            _onSaveSucceed();
                        }
                        else
                        {
                            _onSaveFail();
                        }
                    }
                });
    }

    private void _doWriteSnapshot()
    {
        // Nothing has been passed to saveGameData yet, so there is no data to write and the game
        // gets onSaveFail at once.
        if( mSaveDataStr == null )
        {
            _onSaveFail();
            return;
        }
        SnapshotsClient snapshotsClient
                = Games.getSnapshotsClient(mActivity, mAccount);

        // Passing true creates the snapshot if it does not exist, so the first save needs no
        // separate create step.
        snapshotsClient.open(GAME_SAVE_NAME, true, 2).addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>()
        {
            @Override
            public void onComplete(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task)
            {
                if (task.isSuccessful())
                {
                    Snapshot snapshot = task.getResult().getData();

                    // writeBytes replaces the snapshot contents with the bytes of mSaveDataStr.
                    snapshot.getSnapshotContents().writeBytes(mSaveDataStr.getBytes());
                    SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder().build();

                    // Changes are stored only once commitAndClose completes, so success is
                    // reported from this second task rather than from the open.
                    Games.getSnapshotsClient(mActivity, mAccount)
                            .commitAndClose(snapshot, metadataChange)
                            .addOnCompleteListener(new OnCompleteListener<SnapshotMetadata>()
                            {
                                @Override
                                public void onComplete(@NonNull Task<SnapshotMetadata> task)
                                {
                                    if (task.isSuccessful())
                                    {
                                        _onSaveSucceed();
                                    }
                                    else
                                    {
                                        _onSaveFail();
                                    }
                                }
                            });
                }
                else
                {
                    _onSaveFail();
                }
            }
        });
    }

    private void _readGameData()
    {
        SnapshotsClient snapshotsClient
                = Games.getSnapshotsClient(mActivity, mAccount);

        // Opening with true also creates the save if none exists, so a read before any save can
        // yield an empty string.
        snapshotsClient.open(GAME_SAVE_NAME, true, 3)
        .addOnFailureListener( new OnFailureListener()
        {
            @Override
            public void onFailure( @NonNull Exception exception )
            {
                Log.e(TAG_READ, "Error while opening Snapshot.", exception);
                _onReadFail();
            }
        })
        .addOnSuccessListener( new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>()
        {
            @Override
            public void onSuccess( SnapshotsClient.DataOrConflict<Snapshot> result )
            {
                Snapshot snapshot = result.getData();
                try
                {
                    // The bytes decode with the platform default charset, matching getBytes in the
                    // writer.
                    byte[] opened = snapshot.getSnapshotContents().readFully();
                    String content = new String(opened);
                    _onReadSucceed(content);
                }
                catch (IOException e)
                {
                    Log.e(TAG_READ, "Error while reading Snapshot.", e);
                    _onReadFail();
                }
                // The snapshot is closed without committing after either outcome, because reading
                // changed nothing.
                snapshotsClient.discardAndClose(snapshot);
            }
        });
    }

    public void _logEvent(String eventName, String eventParams)
    {
        try
        {
            // eventParams must be a JSON object string; a parse error is printed and no event is
            // logged.
            JSONObject jsonObject = new JSONObject( eventParams );

            Bundle params = new Bundle();

            Iterator<String> it = jsonObject.keys();
            while( it.hasNext()  )
            {
                String key = it.next();
                Object value = jsonObject.get(key);

                // Only Integer values become int parameters; all other values, including longs,
                // doubles and booleans, are sent as text. Example: {"level":3,"score":3000000000}
                // gives level as int 3 and score as the string "3000000000".
                if( value instanceof Integer )
                {
                    params.putInt( key, Integer.parseInt(value.toString()));
                }
                else
                {
                    params.putString( key, value.toString() );
                }
            }

            FirebaseAnalytics logger = FirebaseAnalytics.getInstance( mActivity );
            logger.logEvent( eventName, params );
        }
        catch(JSONException err)
        {
            err.printStackTrace();
        }
    }

    private void _onLoginSucceed(){ Log.i(TAG_LOGIN, "succeed"); callJS("onLoginSucceed"); }
    private void _onLoginFail()   { Log.i(TAG_LOGIN, "fail"); callJS("onLoginFail"); }
    private void _onSaveSucceed() { Log.i(TAG_SAVED, "succeed"); callJS("onSaveSucceed"); }
    private void _onSaveFail()    { Log.i(TAG_SAVED,  "fail"); callJS("onSaveFail"); }
    /**
     * The read text goes through toJsString so it can be placed inside the generated JS call as an
     * argument.
     */
    private void _onReadSucceed(String str) { Log.i(TAG_READ,  "succeed"); callJS("onReadSucceed", new String[]{toJsString(str)} ); }
    private void _onReadFail()    { Log.i(TAG_READ,  "fail"); callJS("onReadFail"); }
}
