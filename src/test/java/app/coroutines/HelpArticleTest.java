/*
 * Checks when DeferredAction opens a help article in the chat SDK: the KEY_LOGGED flag in
 * PreferencesStore must be true and the item must have an id. The tests read the client's
 * presented list, which is cleared around each test, and the flag is removed after each one.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.dormerix.zonaazul.model.help.center.HelpCategoryItem;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.IntercomContent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.PreferencesStore;

/** A help centre article opens in the chat SDK only for a user signed in to the chat. */
@RunWith(RobolectricTestRunner.class)
public class HelpArticleTest {

    @Before
    public void setUp() {
        Intercom.client().presented.clear();
    }

    @After
    public void tearDown() {
        // commit writes synchronously, so the next test starts without the flag.
        PreferencesStore.getPreferences().edit().remove("KEY_LOGGED").commit();
        Intercom.client().presented.clear();
    }

    @Test
    public void aSignedInUserOpensTheArticle() {
        PreferencesStore.getPreferences().edit().putBoolean("KEY_LOGGED", true).commit();
        // With the flag set, exactly one article is presented, and it carries the item's id
        // "4521".
        new DeferredAction(new HelpCategoryItem("4521", "Como ativar", null), 19).invoke();
        assertEquals(1, Intercom.client().presented.size());
        assertEquals("4521", ((IntercomContent.Article) Intercom.client().presented.get(0)).getId());
    }

    @Test
    public void withoutTheChatSignInOrAnIdNothingOpens() {
        // The first call runs before the flag is set; the next two run with the flag but have a
        // null id or no item at all, and none of the three presents anything.
        new DeferredAction(new HelpCategoryItem("4521", "Como ativar", null), 19).invoke();
        PreferencesStore.getPreferences().edit().putBoolean("KEY_LOGGED", true).commit();
        new DeferredAction(new HelpCategoryItem(null, "Sem id", null), 19).invoke();
        new DeferredAction(null, 19).invoke();
        assertTrue(Intercom.client().presented.isEmpty());
    }
}
