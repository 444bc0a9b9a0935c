package br.com.jalravo.ssa;

/** Written by hand: the ids of the data-binding variables that the layouts declare (normally generated). */
public class BR {
    public static final int _all = 0;
    public static final int actionEnabled = 1;
    public static final int alertText = 2;
    public static final int banner = 3;
    public static final int buttonText = 4;
    public static final int buttonTitle = 5;
    public static final int cancelEnabled = 6;
    public static final int description = 7;
    public static final int image = 8;
    public static final int message = 9;
    public static final int quoteSheet = 10;
    public static final int showActions = 11;
    public static final int subtitle = 12;
    public static final int text = 13;
    public static final int ticket = 14;
    public static final int title = 15;
    public static final int uploadMask = 16;
    public static final int value = 17;
    public static final int white = 18;
}
