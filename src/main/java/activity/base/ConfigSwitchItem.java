/*
 * Renders one settings row of a Compose lazy list. For the config at the given index, it shows a
 * minimal labs switch whose value is held in the activity's switchStates map under the config key.
 * The map is seeded from the config's selected flag the first time a key is seen, so a value
 * stored there later wins over the model on recomposition. The click and change callbacks are
 * remembered in the composer and rebuilt only when the activity, config or key changes. The
 * Object-typed invoke unboxes the four arguments and calls the typed version.
 */
package activity.base;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.Modifier;

import app.labs.LabsSwitchKt;
import app.parking.monthly.CallbackAction;
import br.com.dormerix.zonaazul.activity.ConfigurationAlertsActivity;
import br.com.dormerix.zonaazul.model.UserConfig;
import dashboard.action.ClickCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ConfigSwitchItem implements Function4 {
    /**
     * UserConfig items read by position; index must be in range, or get throws
     * IndexOutOfBoundsException.
     */
    public final List configs;
    public final ConfigurationAlertsActivity activity;

    public ConfigSwitchItem(List list, ConfigurationAlertsActivity configurationAlertsActivity) {
        this.configs = list;
        this.activity = configurationAlertsActivity;
    }

    @Composable
    public final void invoke(LazyItemScope items, int index, Composer composer, int i2) {
        int i;
        // When the low bits of i2 leave an argument's change state unknown, the composer is asked:
        // the items slot gets 4 for changed and 2 for unchanged, and the index slot gets 32 and
        // 16.
        if ((i2 & 6) == 0) {
            i = (composer.changed(items) ? 4 : 2) | i2;
        } else {
            i = i2;
        }
        if ((i2 & 48) == 0) {
            i |= composer.changed(index) ? 32 : 16;
        }
        // When neither argument changed and skipping is allowed, the body is skipped and the row
        // keeps its last output.
        if (!composer.shouldExecute((i & 147) != 146, i & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2039820996, i, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
        }
        UserConfig userConfig = (UserConfig) this.configs.get(index);
        composer.startReplaceGroup(795796363);
        ConfigurationAlertsActivity configurationAlertsActivity = this.activity;
        String key = userConfig.getKey();
        // A config without a key renders nothing, because the switch state is stored by key; the
        // empty group is still opened and closed.
        if (key == null) {
            composer.startReplaceGroup(795805971);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(795805972);
            SnapshotStateMap snapshotStateMap = configurationAlertsActivity.switchStates;
            SnapshotStateMap snapshotStateMap2 = configurationAlertsActivity.switchStates;
            // Put only when absent, so a value already stored for this key survives recompositions
            // instead of being reset to getSelected().
            if (snapshotStateMap.get(key) == null) {
                snapshotStateMap2.put(key, userConfig.getSelected());
            }
            Modifier.Companion companion = Modifier.Companion;
            String description = userConfig.getDescription();
            if (description == null) {
                description = "not set";
            }
            Boolean bool = (Boolean) snapshotStateMap2.get(key);
            // Falls back to the config's own flag if the map holds null for the key.
            boolean booleanValue = bool != null ? bool.booleanValue() : userConfig.getSelected();
            boolean changedInstance = composer.changedInstance(configurationAlertsActivity) | composer.changedInstance(userConfig);
            Object rememberedValue = composer.rememberedValue();
            // Remembered slots are read in call order, so this read and the one below must stay in
            // the same sequence on every pass.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ClickCallback(9, configurationAlertsActivity, userConfig);
                composer.updateRememberedValue(rememberedValue);
            }
            boolean changed = composer.changedInstance(configurationAlertsActivity) | composer.changed(key);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new CallbackAction(4, configurationAlertsActivity, key);
                composer.updateRememberedValue(rememberedValue2);
            }
            LabsSwitchKt.LabsSwitchMinimal(companion, description, booleanValue, (Function0) rememberedValue, (Function1) rememberedValue2, composer, 6, 0);
            composer.endReplaceGroup();
        }
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }
}
