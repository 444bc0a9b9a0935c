package br.com.jalravo.ssa;

/** Written by hand: the ids of the data-binding variables that the layouts declare (normally generated). */
public class BR {
    public static final int _all = 0;
    public static final int buttonText = 1;
    public static final int description = 2;
    public static final int title = 3;
    public static final int white = 4;
    public static final int alertText = 5;
}
