package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.UserConfig;
import io.realm.Realm;
import io.realm.RealmList;
import kotlin.jvm.functions.Function0;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** An alert switch turned on the alerts screen shows its new value. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationAlertsActivityTest {

    @After
    public void clearStore() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(User.class).findAll().deleteAllFromRealm());
        realm.close();
    }

    /** The first switch of the screen's Compose tree, or null. */
    private static SemanticsNode switchOf(View v) {
        if (v instanceof ViewRootForTest) return switchOf(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SemanticsNode found = switchOf(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SemanticsNode switchOf(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = switchOf(child);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aSwitchTurnedOffShowsOff() {
        User user = new User();
        user.setConfigs(new RealmList<>(new UserConfig("parking_end", "Fim do estacionamento", true)));
        Realm realm = Realm.getDefaultInstance();
        // The screen reads the store's first user: one left by an earlier test goes first.
        realm.executeTransaction(r -> {
            r.where(User.class).findAll().deleteAllFromRealm();
            r.copyToRealm(user);
        });
        realm.close();
        ActivityController<ConfigurationAlertsActivity> controller = Robolectric.buildActivity(ConfigurationAlertsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConfigurationAlertsActivity.class)).setup();
        View root = controller.get().getWindow().getDecorView();
        ScreenText.frames(300);
        assertEquals(ToggleableState.On, switchOf(root).getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()));

        AccessibilityAction<Function0<Boolean>> flip = switchOf(root).getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        flip.getAction().invoke();
        ScreenText.frames(300);
        assertEquals(ToggleableState.Off, switchOf(root).getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()));
        controller.pause().stop().destroy();
    }
}
