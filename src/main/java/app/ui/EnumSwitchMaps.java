/*
 * Builds one int table per enum, indexed by constant ordinal, giving each listed constant a small
 * case number starting at 1 so that switches over these enums can branch on an int. All four
 * tables are filled once, in the static initializer, when the class is first initialized.
 */
package app.ui;

public abstract class EnumSwitchMaps {
   public static final int[] $SwitchMap$app$ui$SheetType;
   public static final int[] $SwitchMap$app$ui$SummaryStyle;
   public static final int[] $SwitchMap$app$ui$ComponentSize;
   public static final int[] $SwitchMap$app$ui$BadgeStyle;

   static {
      // Each table has one slot per constant, and any constant not assigned stays 0, which matches
      // no case number; for example, every SheetType other than SHEET reads 0.
      int[] sheetTypeMap = new int[SheetType.values().length];
      try {
         // NoSuchFieldError is caught per constant, so a constant absent at run time leaves its
         // slot at 0 instead of failing class initialization.
         sheetTypeMap[SheetType.SHEET.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$ui$SheetType = sheetTypeMap;
      int[] summaryStyleMap = new int[SummaryStyle.values().length];
      try {
         summaryStyleMap[SummaryStyle.POSITIVE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         summaryStyleMap[SummaryStyle.NEGATIVE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$ui$SummaryStyle = summaryStyleMap;
      int[] componentSizeMap = new int[ComponentSize.values().length];
      try {
         componentSizeMap[ComponentSize.Small.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$ui$ComponentSize = componentSizeMap;
      int[] badgeStyleMap = new int[BadgeStyle.values().length];
      try {
         badgeStyleMap[BadgeStyle.Attention.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         badgeStyleMap[BadgeStyle.Default.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         badgeStyleMap[BadgeStyle.Info.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         badgeStyleMap[BadgeStyle.Counter.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         badgeStyleMap[BadgeStyle.Warning.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$ui$BadgeStyle = badgeStyleMap;
   }
}
