/*
 * Routes one shared MutableState to one of nine content calls, picked by the selector fixed at
 * construction. The Composer and change flags it is invoked with are passed along unchanged.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

import app.forms.FormPickers;

import activity.base.InputDialogKt;

final public class DispatchComposable implements Function2 {

   @Override public Object invoke(Object o, Object o2) {
      int selector = this.selector;
      Composer $composer2 = (Composer) o;
      // The second argument is cast to Integer and unboxed, so a null or non-Integer value throws
      // before any call is made.
      int changed = (Integer) o2;

      switch (selector) {
         case 0:
            return CustomComposables.stateContent(this.state, $composer2, changed);
         case 1:
            return CustomComposables.stateFooter(this.state, $composer2, changed);
         case 2:
            return StyleComposables.stateContent(this.state, $composer2, changed);
         case 3:
            return app.forms.FormInputs.stateContent(this.state, $composer2, changed);
         case 4:
            return app.forms.FormSelectors.stateContent(this.state, $composer2, changed);
         case 5:
            return app.forms.CheckButtons.stateContent(this.state, $composer2, changed);
         case 6:
            return app.forms.FormToggles.stateContent(this.state, $composer2, changed);
         case 7:
            return FormPickers.stateContent(this.state, $composer2, changed);
         // Any selector outside 0 to 7, negative values included, lands here, so an unexpected
         // number renders clearTextIcon rather than throwing.
         default:
            return InputDialogKt.clearTextIcon(this.state, $composer2, changed);
      }
   }


   public DispatchComposable(MutableState state, int selector) {
      this.selector = selector;
      this.state = state;
   }

   public final int selector;
   public final MutableState state;
}
