package br.com.jalravo.ssa;

/** Written by hand: the ids of the data-binding variables that the layouts declare (normally generated). */
public class BR {
    public static final int _all = 0;
    public static final int actionEnabled = 3;
    public static final int alertText = 4;
    public static final int banner = 5;
    public static final int buttonText = 7;
    public static final int buttonTitle = 8;
    public static final int cancelEnabled = 10;
    public static final int description = 11;
    public static final int documentType = 12;
    public static final int image = 14;
    public static final int maxLength = 15;
    public static final int message = 16;
    public static final int question = 17;
    public static final int quoteSheet = 18;
    public static final int showActions = 19;
    public static final int subtitle = 21;
    public static final int text = 22;
    public static final int ticket = 23;
    public static final int title = 25;
    public static final int uploadMask = 27;
    public static final int value = 28;
    public static final int white = 30;
}
