/*
 * Captures the nine inputs of CustomComposables.ComposeTextField_oyzilfk plus its two flag words,
 * and replays that call each time the runtime invokes this with a Composer.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final public class TextFieldComposable implements Function2 {

   /**
    * Several int parameters (keyboardType, singleLine, maxLines) are passed by position, so
    * swapping two of them in a caller still compiles but reaches the wrong parameter. imeAction is
    * the only boxed one and may be null.
    */
   public TextFieldComposable(Modifier modifier, long textSize, String value, String hint,
                              int keyboardType,  Function1 onValueChange,
                              int singleLine, int maxLines, Integer imeAction, int $changed,
                              int $default) {
      this.modifier = modifier;
      this.textSize = textSize;
      this.value = value;
      this.hint = hint;
      this.keyboardType = keyboardType;
      this.onValueChange = onValueChange;
      this.singleLine = singleLine;
      this.maxLines = maxLines;
      this.imeAction = imeAction;
      this.$changed = $changed;
      this.$default = $default;
   }

   @Override public Object invoke(Object o, Object o2) {
      var $composer = (Composer)o;
      ((Integer) o2).intValue();
      // The second argument was cast to Integer and unboxed just before this, so null or any other
      // type throws. The stored flags then get their lowest bit set before updateChangedFlags, so
      // 6 becomes 7.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
      CustomComposables.ComposeTextField_oyzilfk(
              this.modifier, textSize, this.value, this.hint, this.keyboardType,
              this.onValueChange, this.singleLine, this.maxLines, this.imeAction, $composer,
              changed, $default
      );
      return Unit.INSTANCE;
   }

   public final Modifier modifier;
   public final long textSize;
   public final String value;
   public final String hint;
   public final int keyboardType;
   public final Function1 onValueChange;
   public final int singleLine;
   public final int maxLines;
   public final Integer imeAction;
   public final int $changed;
   public final int $default;
}
