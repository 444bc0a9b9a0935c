/*
 * Drawer listener with two behaviors keyed by mode. Mode 0 reports the side menu screen to
 * analytics when the drawer opens, while other modes react to drawer events on a NavigationView.
 * The wrapped callback is cast to QuoteComponents or to NavigationView depending on the branch, so
 * it must be of the matching type.
 */
package activity.base;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.dispatch.AnalyticsTracker;

import backhandling.BackCallbacks;

import backnav.BackOrchestrator;

import br.com.jalravo.ssa.R;

import com.google.android.material.navigation.NavigationView;

import app.sheets.DispatchRunnable;

import drawer.DrawerCallbacks;

import java.util.Objects;

public final class NavigationDrawerListener implements DrawerCallbacks {
    public final int mode;
    public final KeyEvent.Callback view;

    public NavigationDrawerListener(KeyEvent.Callback callback, int i) {
        this.mode = i;
        this.view = callback;
    }

    @Override // drawer.DrawerCallbacks
    public final void onDrawerOpened(View view) {
        int i = this.mode;
        KeyEvent.Callback obj = this.view;
        switch (i) {
            case 0:
                QuoteComponents quoteComponents = (QuoteComponents) obj;
                // getClass() throws NullPointerException if the opened view is null.
                view.getClass();
                // Sets the current screen name first and then tracks a screen view whose name is
                // built from the menu string resource.
                AnalyticsTracker.getInstance(quoteComponents).setCurrentScreen("Sidenav");
                AnalyticsTracker.getInstance(quoteComponents).trackScreen(quoteComponents, AnalyticsTracker.buildScreenName(null, R.string.screen_menu, quoteComponents));
                return;
            default:
                NavigationView navigationView = (NavigationView) obj;
                // Only the navigation view's own drawer counts, and events for other drawer views
                // are ignored.
                if (view == navigationView) {
                    BackOrchestrator backOrchestrator = navigationView.x;
                    Objects.requireNonNull(backOrchestrator);
                    // The work is posted to the view's message queue rather than run inside the
                    // open callback.
                    view.post(new DispatchRunnable(backOrchestrator, 19));
                    return;
                }
                return;
        }
    }

    @Override // drawer.DrawerCallbacks
    public void onDrawerClosed(View view) {
        int i = this.mode;
        KeyEvent.Callback obj = this.view;
        switch (i) {
            // Close handling exists only for mode 1; mode 0 and any other mode do nothing here.
            case 1:
                NavigationView navigationView = (NavigationView) obj;
                if (view == navigationView) {
                    BackOrchestrator backOrchestrator = navigationView.x;
                    BackCallbacks backCallbacks = (BackCallbacks) backOrchestrator.callbackDelegate;
                    if (backCallbacks != null) {
                        backCallbacks.stopListening((FrameLayout) backOrchestrator.targetView);
                    }
                    if (navigationView.t && navigationView.s != 0) {
                        navigationView.s = 0;
                        navigationView.h(navigationView.getWidth(), navigationView.getHeight());
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override // drawer.DrawerCallbacks
    public final void onDrawerSlide(View view, float f) {
    }

    public final void onViewDetached(View view) {
    }
}
