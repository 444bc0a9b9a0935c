package text;

/** Joins the parts of a formatted input value. */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    /** first, second and third joined: concat("1", ".", "234") is "1.234". */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
