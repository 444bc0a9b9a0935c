package br.com.jalravo.ssa;

/** Written by hand: the ids of the data-binding variables that the layouts declare (normally generated). */
public class BR {
    public static final int _all = 0;
    public static final int account = 1;
    public static final int accountName = 2;
    public static final int actionEnabled = 3;
    public static final int alertText = 4;
    public static final int banner = 5;
    public static final int businessCard = 7;
    public static final int buttonLabel = 8;
    public static final int buttonText = 10;
    public static final int buttonTitle = 11;
    public static final int cancelEnabled = 12;
    public static final int darkMode = 14;
    public static final int description = 15;
    public static final int documentType = 16;
    public static final int gasStationBrand = 17;
    public static final int image = 18;
    public static final int maxLength = 19;
    public static final int message = 21;
    public static final int question = 22;
    public static final int quoteSheet = 23;
    public static final int selection = 300;
    public static final int showActions = 25;
    public static final int singleShot = 27;
    public static final int style = 28;
    public static final int subtitle = 30;
    public static final int text = 31;
    public static final int part = 32;
    public static final int ticket = 33;
    public static final int title = 35;
    public static final int uploadMask = 36;
    public static final int value = 37;
    public static final int white = 38;
    public static final int state = 212;
    public static final int selected = 196;
    public static final int isPlate = 149;
    public static final int fuel = 79;
    public static final int assistance = 55;
    public static final int textSize = 301;
    public static final int hint = 302;
    public static final int icon = 303;
    public static final int line = 304;
}
