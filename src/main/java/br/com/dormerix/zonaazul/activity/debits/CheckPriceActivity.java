/*
 * Shows the check-price FAQ screen with Jetpack Compose and reports it to analytics on every
 * resume. onCreate sets a composable content lambda, and the private static bodies form a nested
 * tree: theme, then a scaffold holding a toolbar and the FAQ body. Each lambda key matches the
 * trace key of the body it holds. Each body either draws its part or, when shouldExecute refuses,
 * calls skipToGroupEnd to keep its previous output.
 */
package br.com.dormerix.zonaazul.activity.debits;

import app.dispatch.AnalyticsTracker;

import android.os.Bundle;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import br.com.jalravo.ssa.R;

import compose.ActivityComposeHelper;

import theme.AppTheme;
import theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import components.ToolBarKt;

import activity.base.BaseActivity4;

import booking.compose.BookingScreenLambda;

import app.dispatch5.SwitchFunction;

import app.backpress2.BackPressHandler;

import app.ui.lambdas.MaintenanceToolbarLambda;

import pricing.ActivityLambda;

import checkprice.faq.CheckPriceFaqKt;

public final class CheckPriceActivity extends BaseActivity4 {

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// screenName is set before any tracking so that onResume always has a title to report.
		screenName = AnalyticsTracker.buildScreenName(null, R.string.screen_taxes_check_price, this);

		// The key 1219403810 is the same one themeBody reports when tracing.
		ActivityComposeHelper.setContent(
			this,
			ComposableLambdaKt.composableLambdaInstance(
				1219403810,
				true,
				new ActivityLambda(this, 2)
			)
		);

		// The callback is registered with this activity as lifecycle owner, so the dispatcher
		// drops it once the activity is destroyed.
		getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 4));
	}

	@Override
	public final void onResume() {
		super.onResume();

		AnalyticsTracker.getInstance(this).trackScreen(this, screenName);
	}

	// Entry points used by the content lambda classes
	public static Unit faqContent(CheckPriceActivity activity, PaddingValues values, Composer composer, int i) {
		return faqBody(activity, values, composer, i);
	}

	public static Unit themeContent(CheckPriceActivity activity, Composer composer, int i) {
		return themeBody(activity, composer, i);
	}

	public static Unit toolBarContent(CheckPriceActivity activity, Composer composer, int i) {
		return toolBarBody(activity, composer, i);
	}

	public static Unit scaffoldContent(CheckPriceActivity activity, Composer composer, int i) {
		return scaffoldBody(activity, composer, i);
	}

	@Composable
	@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
	private static final Unit themeBody(CheckPriceActivity activity, Composer composer, int i) {
		// The first argument is false only when the two low bits of i equal 2. For example, i = 2
		// gives false and lets the composer skip, while i = 0 or i = 3 gives true.
		if (composer.shouldExecute((i & 3) != 2, i & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1219403810, i, -1, "br.com.dormerix.zonaazul.activity.debits.CheckPriceActivity.onCreate.<anonymous> (CheckPriceActivity.kt:26)");
			}

			// Wraps the lambda keyed 1260976585, the key scaffoldBody traces, in AppTheme, with
			// false as the first argument.
			ThemeKt.AppTheme(
				false,
				null,
				null,
				null,
				(Function2) ComposableLambdaKt.rememberComposableLambda(1260976585, true, new ActivityLambda(activity, 0), composer, 54),
				composer,
				24576,
				15
			);

			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			composer.skipToGroupEnd();
		}

		return Unit.INSTANCE;
	}

	@Composable
	@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
	private static final Unit scaffoldBody(CheckPriceActivity activity, Composer composer, final int i) {
		if (composer.shouldExecute((i & 3) != 2, i & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1260976585, i, -1, "br.com.dormerix.zonaazul.activity.debits.CheckPriceActivity.onCreate.<anonymous>.<anonymous> (CheckPriceActivity.kt:27)");
			}

			long colorBackground = AppTheme.INSTANCE.getColors(composer, 0).getBackground();

			// Passes the toolbar lambda (key 1379559045, traced by toolBarBody) and the body
			// lambda (key 952540634, traced by faqBody) into the scaffold. The theme background
			// colour read just above goes in as well.
			ScaffoldKt.Scaffold_TvnljyQ(
				null,
				(Function2) ComposableLambdaKt.rememberComposableLambda(1379559045, true, new ActivityLambda(activity, 1), composer, 54),
				null,
				null,
				null,
				0,
				colorBackground,
				0L,
				null,
				(Function3) ComposableLambdaKt.rememberComposableLambda(952540634, true, new BookingScreenLambda(activity, 17), composer, 54),
				composer,
				805306416,
				445
			);

			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			composer.skipToGroupEnd();
		}

		return Unit.INSTANCE;
	}

	@Composable
	@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
	private static final Unit toolBarBody(final CheckPriceActivity activity, Composer composer, int i) {
		if (composer.shouldExecute((i & 3) != 2, i & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1379559045, i, -1, "br.com.dormerix.zonaazul.activity.debits.CheckPriceActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (CheckPriceActivity.kt:30)");
			}

			String stringResource = StringResources_androidKt.stringResource(R.string.zul_check_price, composer, 0);

			// The toolbar callback is cached in the composer slot. It is rebuilt only when the
			// activity instance changes or the slot is still empty, so recompositions hand ToolBar
			// the same object.
			boolean changedInstance = composer.changedInstance(activity);

			Object gen = composer.rememberedValue();

			if (changedInstance || gen == Composer.Companion.getEmpty()) {
				gen = new MaintenanceToolbarLambda(activity, 9);
				composer.updateRememberedValue(gen);
			}

			ToolBarKt.ToolBar_OWbAXeM(stringResource, 0L, 0L, null, (Function0) gen, null, null, null, null, null, composer, 0, 1006);

			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			composer.skipToGroupEnd();
		}

		return Unit.INSTANCE;
	}

	@Composable
	@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
	private static final Unit faqBody(final CheckPriceActivity activity, PaddingValues paddingValues, Composer composer, int i) {
		// Throws NullPointerException on null padding before anything is composed.
		paddingValues.getClass();

		int i2 = i;

		// When the caller's bits 2 and 4 are both clear, the padding is checked here: changed
		// padding adds 4 and unchanged padding adds 2.
		if ((i & 6) == 0) {
			i2 |= composer.changed(paddingValues) ? 4 : 2;
		}

		// For example, i = 16 with unchanged padding gives i2 = 18, so the first argument is
		// false. Changed padding gives i2 = 20, and 20 & 19 = 16 makes it true.
		if (composer.shouldExecute((i2 & 19) != 18, i2 & 1)) {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(952540634, i2, -1, "br.com.dormerix.zonaazul.activity.debits.CheckPriceActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (CheckPriceActivity.kt:34)");
			}

			// The FAQ screen is laid out inside the padding the scaffold passes in.
			Modifier modifier = PaddingKt.padding(Modifier.Companion, paddingValues);

			boolean changedInstance = composer.changedInstance(activity);

			Object gen = composer.rememberedValue();

			// Uses the same caching rule as the toolbar callback: a new SwitchFunction is built
			// only when the activity changes or nothing is stored yet.
			if (changedInstance || gen == Composer.Companion.getEmpty()) {
				gen = new SwitchFunction(activity, 17);
				composer.updateRememberedValue(gen);
			}

			CheckPriceFaqKt.CheckPriceFaqScreen(modifier, (Function1) gen, composer, 0, 0);

			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		} else {
			composer.skipToGroupEnd();
		}

		return Unit.INSTANCE;
	}
}
