/*
 * Drives SDK_GoogleAccount through sign-in, saving and reading game data, the saved-games screen
 * and Firebase events. It answers the activities that the bridge starts for a result through
 * Robolectric and checks the JS callbacks sent under _Global.sdkGoogleAccount. Each step is
 * followed by idle() so that Task listeners run before the next step or the final assertion.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class GoogleAccountTest extends AppTestBase {
    private static final String JS = "_Global.sdkGoogleAccount.";

    /** Logs in as the sign-in screen would answer: with the account, or cancelled when email is null. */
    private void login(String email) {
        SDK_GoogleAccount.login();
        // login must have started the sign-in intent for a result with request code 8001, which
        // receiveResult then answers.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(8001, signIn.requestCode);
        // A null result intent carries no EXTRA_ACCOUNT, so the GoogleSignIn stub fails the task
        // with a CANCELED ApiException; otherwise the email becomes the signed-in account.
        Intent result = email == null ? null : new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, email);
        shadowOf(activity).receiveResult(signIn.intent, email == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        idle();
    }

    @Test
    public void loginThenSaveAndReadTheGame() {
        SDK_GoogleAccount.init();
        login("ann@example.com");
        SDK_GoogleAccount.saveGameData("level=3");
        idle();
        SDK_GoogleAccount.readGameData();
        idle();
        SDK_GoogleAccount.saveGameData("level=5");
        idle();
        SDK_GoogleAccount.readGameData();
        idle();
        // The second read returns level=5, so a later save replaces the earlier data rather than
        // adding to it.
        assertEquals(Arrays.asList(JS + "onLoginSucceed();", JS + "onSaveSucceed();", JS + "onReadSucceed('level=3');",
                JS + "onSaveSucceed();", JS + "onReadSucceed('level=5');"), js());
    }

    @Test
    public void withoutAnAccountSaveReadAndLoginFail() {
        SDK_GoogleAccount.init();
        SDK_GoogleAccount.saveGameData("level=3");
        idle();
        SDK_GoogleAccount.readGameData();
        idle();
        login(null);
        // With no sign-in in this test, save and read each report failure, and a cancelled sign-in
        // reports onLoginFail.
        assertEquals(Arrays.asList(JS + "onSaveFail();", JS + "onReadFail();", JS + "onLoginFail();"), js());
    }

    /** Opens the saved-games screen and answers it as a user who picks the new-save option. */
    private void pickNewSaveInSavedGamesScreen() {
        SDK_GoogleAccount.showSavedGamesUI();
        idle();
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        // The saved-games screen is expected under request code 8002, distinct from sign-in's
        // 8001.
        assertEquals(8002, screen.requestCode);
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.google.android.gms.games.SNAPSHOT_NEW", true));
        idle();
    }

    @Test
    public void savedGamesScreenWritesANewSnapshotOnlyOnceThereIsData() {
        SDK_GoogleAccount.init();
        login("ann@example.com");
        pickNewSaveInSavedGamesScreen();
        SDK_GoogleAccount.saveGameData("level=4");
        idle();
        pickNewSaveInSavedGamesScreen();
        assertEquals(Arrays.asList(JS + "onLoginSucceed();", JS + "onSaveSucceed();", JS + "onSaveFail();",
                JS + "onSaveSucceed();", JS + "onSaveSucceed();", JS + "onSaveSucceed();"), js());
    }

    @Test
    public void firebaseEventsKeepIntsAsIntsAndBadJsonSendsNothing() {
        SDK_GoogleAccount.init();
        // level is a JSON number and hero a string; the logged types Integer and String show that
        // each keeps its kind.
        SDK_GoogleAccount.logEvent("level_up", "{\"level\":3,\"hero\":\"ann\"}");
        // Invalid JSON makes logEvent send nothing, so only one event is logged.
        SDK_GoogleAccount.logEvent("broken", "{level");
        List<String> events = logs("FirebaseAnalytics");
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("level_up "));
        assertTrue(events.get(0), events.get(0).contains(" level=3:Integer"));
        assertTrue(events.get(0), events.get(0).contains(" hero=ann:String"));
    }
}
