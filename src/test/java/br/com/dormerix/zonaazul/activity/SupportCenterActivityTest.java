/*
 * Seeds the remote value with two support channels and reaches the support centre through the deep
 * link helper. It clicks each rendered row in turn. The https channel must start the in-app web
 * view with its URL in ARG_URL. The custom-scheme channel must become an ACTION_VIEW intent
 * restricted to the app's own package.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The support centre (the home's support link) and its channels (remote value support_center_items): a web page opens in the web view, an app link is handed on. */
@RunWith(RobolectricTestRunner.class)
public class SupportCenterActivityTest {

    @After
    public void tearDown() {
        // ViewUtils.remoteValues is static, so it is reset after each test to stop the seeded
        // channels leaking into later tests.
        ViewUtils.remoteValues = new JSONObject();
    }

    @Test
    public void aWebChannelOpensTheWebViewAndAnAppChannelFollowsItsLink() throws Exception {
        // The channel list is stored as one JSON array encoded in a string value, not as a nested
        // array.
        ViewUtils.remoteValues = new JSONObject().put("support_center_items",
                "[{\"id\":\"faq\",\"title\":\"Dúvidas\",\"url\":\"https://ajuda.example.com/faq\"},"
                        + "{\"id\":\"chat\",\"title\":\"Fale conosco\",\"url\":\"zul-digital://chat\"}]");
        // The support centre opens from the home's support link.
        Intent opened = MainPlusActivityTest.follow("zul-digital://support");
        assertEquals(SupportCenterActivity.class.getName(), opened.getComponent().getClassName());
        SupportCenterActivity screen = Robolectric.buildActivity(SupportCenterActivity.class, opened).setup().get();
        ViewGroup items = screen.findViewById(R.id.support_center_items);
        // One row is expected per channel, in array order, so child 0 is the web page and child 1
        // the app link.
        assertEquals(2, items.getChildCount());

        items.getChildAt(0).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://ajuda.example.com/faq", web.getStringExtra(WebViewActivity.ARG_URL));

        items.getChildAt(1).performClick();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("zul-digital://chat", link.getDataString());
        assertEquals(screen.getPackageName(), link.getPackage());
        // The screen records that it handed a link on rather than opening the web view.
        assertTrue(screen.getOpenedExternalLink());
    }
}
