package app.core4;

/**
 * UTF-8 byte helper.
 * 
 */
public abstract class Utf8Util
{
    /**
     * Returns whether the byte is not a UTF-8 continuation byte.
     * 
     * @param value the signed encoding of the byte. 
     * @return true if the byte is not a continuation byte. 
     */
    public static boolean isNotTrailByte(byte value)
    {
        // Continuation bytes 0x80 to 0xBF are -128 to -65 when signed.
        return value > -65;
    }

}
