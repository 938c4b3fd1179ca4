/*
 * Robolectric tests of the rank screen, UIRank. Each test first stores a phone id, a player name
 * and a score on the app. The first test runs a local RankServer and checks the fields the screen
 * submits under that id. The second runs with no server and checks that the screen stays open
 * behind its loading dialog.
 */
package com.alvaren.shisanmei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rankserver.RankServer;

@RunWith(RobolectricTestRunner.class)
public class RankTest {
    private final AiQingApp app = (AiQingApp) RuntimeEnvironment.getApplication();

    @Before
    public void storePlayer() {
        // commit writes the value before returning, so it is in place before the activity is
        // built; the server entry is later looked up under this same id-42.
        app.getSharedPreferences("finddifferences", Context.MODE_PRIVATE).edit().putString("phoneid", "id-42").commit();
        // The name has Chinese characters, a space and an ampersand. RankServer splits the raw
        // query on & before decoding, so the name only arrives whole if the screen percent-encodes
        // it.
        app.setPlayerName("玩家 Ann&Bob");
        app.setScore(1234);
    }

    @Test
    public void openingTheRankScreenSubmitsThePlayer() throws Exception {
        // The server is started before the activity is built, on the port taken from the url_set
        // string, so the submission made during setup finds it listening.
        RankServer server = new RankServer(Uri.parse(app.getString(R.string.url_set)).getPort());
        try {
            UIRank rank = Robolectric.buildActivity(UIRank.class).setup().get();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            Loop.until("the server has the entry", () -> server.entries.containsKey("id-42"));
            Map<String, String> entry = server.entries.get("id-42");
            assertEquals("玩家 Ann&Bob", entry.get("name"));
            assertEquals("1234", entry.get("score"));
            assertEquals("0", entry.get("rankValue"));
            assertEquals("shisanmei-local", entry.get("appKey"));
            assertFalse(rank.isFinishing());
        } finally {
            // Stopping in finally frees the port even when an assertion fails, so a later test
            // that builds the screen is not served by a leftover server.
            server.stop();
        }
    }

    @Test
    public void withTheServerDownTheScreenStaysUp() throws Exception {
        UIRank rank = Robolectric.buildActivity(UIRank.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Gives the failed request time to come back; afterwards the dialog must still be showing
        // and the activity must not be finishing.
        Thread.sleep(300);
        assertTrue(loading.isShowing());
        assertFalse(rank.isFinishing());
    }
}
