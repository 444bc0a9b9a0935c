/*
 * Builds EC private and public keys from a curve and raw numbers through a KeyFactory whose
 * algorithm name is decoded at run time, and produces EC key pairs and shared secrets by running
 * small integer programs. generateSharedSecret and initKeyPair each decode a program text from
 * byteTable and turn it into an int array through reflective calls. Each then steps through that
 * array with a CodeInterpreter, and every result of execute picks a jump, a reflective call, a
 * decoding step or the final return. Class and method names come from decodeTableString,
 * decryptString and decodeWithTable, which all read the static tables and keys that the static
 * block fills first. counterC and counterD are mod-128 values shared by the static block, the key
 * builders and both programs, and checked exceptions leave undeclared through sneakyThrow.
 */
package com.adyen.threeds2.internal.jose.util;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.cipher.CipherState;
import atd.cipher.DecodeCursor;

import com.adyen.threeds2.ChallengeResult;
import com.adyen.threeds2.exception.SDKAlreadyInitializedException;
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation;
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParametersKt;
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected;
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsEnhancedPowerReportingSupported;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.exception.NoConstructorException;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;

/**
 * Static-only helper; every member is static and the private constructor refuses to build an
 * instance.
 */
public final class ECUtil {
    /**
     * Set to (mixCounterB + 67) mod 128 when decryptString receives a non-null table.
     */
    private static int mixCounterA;
    /**
     * Rewritten twice per decoded char in decryptString, each time from mixCounterA mod 128.
     */
    private static int mixCounterB = 1;
    /**
     * Int key set by initKeys; decryptString XORs it with a 64-bit constant and folds the result
     * into every output char.
     */
    private static int intKey;
    /**
     * Char key set by initKeys and folded into each decryptString output char in the same way as
     * intKey.
     */
    private static char charKey;
    /**
     * Long key set by initKeys; decryptString XORs it with the same 64-bit constant as the other
     * two keys before use.
     */
    private static long xorKey;
    /**
     * With useBytesPath off, selects decodeWithTable's char input over its int array input.
     */
    private static boolean useCharsPath;
    /**
     * When true, decodeWithTable reads the bytes of its string argument and ignores the other two
     * inputs.
     */
    private static boolean useBytesPath;
    /**
     * Lookup table that decodeWithTable indexes with each input element after shifting it by
     * value.
     */
    private static char[] charTable;
    /**
     * Passed to decodeOffset to get the amount subtracted from every char that decodeWithTable
     * produces.
     */
    private static int seed;
    /**
     * Set to 31 by initByteTable; initKeyPair's -22 step uses it shifted left by 2 as a name
     * offset.
     */
    private static int tableOffset = 0;
    /**
     * 957 encoded bytes filled by initByteTable; decodeTableString and the fixed index reads in
     * both programs read from it.
     */
    private static byte[] byteTable = null;
    /**
     * Mod-128 value written by both key builders and passed to the interpreter by the -19 and -31
     * steps.
     */
    private static int counterC = 0;
    /**
     * Mod-128 value set in the static block and overwritten by the interpreter in the -20 and -32
     * steps.
     */
    private static int counterD = 1;

    static {
        // byteTable goes first because every decodeTableString call reads it; charTable and the
        // keys follow, so all three are set before any public method can run.
        initByteTable();
        initCharTable();
        initKeys();
        // The results of these platform calls are discarded; only the calls themselves happen.
        android.os.Process.getElapsedCpuTime();
        AudioTrack.getMaxVolume();
        ExpandableListView.getPackedPositionForGroup(0);
        ExpandableListView.getPackedPositionGroup(0L);
        // With counterC still at its initial 0, i is 35, so counterD becomes 35 and the odd value
        // skips the throw.
        int i = counterC + 35;
        counterD = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Throws on every call, including calls made through reflection, so no instance can exist.
     */
    private ECUtil() {
        throw new NoConstructorException();
    }

    /**
     * Creates a Java ECPrivateKey object from a given curve and key value.
     * @param curve The curve to create the key in.
     * @param keyValue The key value to create the key with.
     * @return The ECPrivateKey, created in the given curve, with the given s value.
     * @throws SdkRuntimeException If any crypto failure occurred.
     */
    public static ECPrivateKey createPrivateKey(Curve curve, BigInteger keyValue) {
        ECPrivateKey eCPrivateKey;
        try {
            // The algorithm name comes from decryptString; the key mask is 11243 plus
            // getPackedPositionGroup(0L), which is zero, and intern() returns the canonical String
            // for the decoded text.
            final KeyFactory keyFactory = KeyFactory.getInstance(decryptString("", "\0\0\0\0", "", (char) (11243 - ExpandableListView.getPackedPositionGroup(0L)), TextUtils.indexOf("", "", 0)).intern());
            // toECParameterSpec supplies the curve's domain parameters, and the spec pairs them
            // with keyValue as the private scalar; a null keyValue makes this constructor throw
            // NullPointerException, which the catch below does not wrap.
            ECPrivateKeySpec privateKeySpec = new ECPrivateKeySpec(keyValue, curve.toECParameterSpec());
            // The cast assumes the factory gives back an ECPrivateKey for an EC private key spec.
            eCPrivateKey = (ECPrivateKey) keyFactory.generatePrivate(privateKeySpec);
        } catch (GeneralSecurityException e) {
            // Only GeneralSecurityException, such as an unknown algorithm or a rejected spec,
            // becomes a CRYPTO_FAILURE SdkRuntimeException; runtime exceptions pass through as
            // they are.
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
        // Reached only after the key is built: counterC becomes (counterD + 89) mod 128, so a
        // counterD of 35 gives 124, which is even and returns the key.
        int i = counterD + 89;
        counterC = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return eCPrivateKey;
    }

    /**
     * Creates a Java ECPublicKey object from a given curve and public key coordinates.
     * @param curve The curve to create the key in.
     * @param publicKeyX The x coordinate of the public key value.
     * @param publicKeyY The y coordinate of the public key value.
     * @return The ECPublicKey, created in the given curve, with the given point.
     * @throws SdkRuntimeException If any crypto failure occurred.
     */
    public static ECPublicKey createPublicKey(Curve curve, BigInteger publicKeyX, BigInteger publicKeyY) {
        ECPublicKey eCPublicKey;
        try {
            // The algorithm name uses the same input, table and keys as createPrivateKey; the key
            // mask and table shift add values from platform calls to the same constant base.
            final KeyFactory keyFactory = KeyFactory.getInstance(decryptString("", "\0\0\0\0", "", (char) (KeyEvent.getDeadChar(0, 0) + 11243), android.os.Process.myTid() >> 22).intern());
            // ECPoint holds the raw affine coordinates, and its constructor throws
            // NullPointerException for a null x or y before any factory work starts.
            ECPoint point = new ECPoint(publicKeyX, publicKeyY);
            // The point and the curve's domain parameters travel together in one spec, so the
            // factory can check the point against that curve.
            ECPublicKeySpec publicKeySpec = new ECPublicKeySpec(point, curve.toECParameterSpec());
            // generatePublic is where the provider can reject the spec; that failure lands in the
            // catch below.
            eCPublicKey = (ECPublicKey) keyFactory.generatePublic(publicKeySpec);
        } catch (GeneralSecurityException e) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
        // Same counter step as createPrivateKey with 47 added: a counterD of 35 gives 82, which is
        // even and returns the key.
        int i = counterD + 47;
        counterC = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return eCPublicKey;
    }

    /**
     * Derives and returns the shared secret for the given public and private key.
     * @param publicKey the public key
     * @param privateKey the private key
     * @return byte[] containing the shared secret
     * @throws SdkRuntimeException If any crypto failure occurred.
     */
    public static byte[] generateSharedSecret(ECPublicKey publicKey, ECPrivateKey privateKey) {
        // Every throwable raised below, checked or not, is rethrown unwrapped by sneakyThrow at
        // the end.
        try {
            // The interpreter holds both keys, and every step below talks to this one instance
            // through its operand and value fields.
            CodeInterpreter interpreter = new CodeInterpreter(publicKey, privateKey);
            // The program text is 346 - 157 = 189 bytes decoded from byteTable, with a start value
            // taken from byteTable[40] + 1.
            String program = decodeTableString((short) 157, (short) 563, (byte) (byteTable[40] + 1));
            // The separator is one char long: a lengthBase of 345 leaves 346 - 345 = 1 byte, so
            // the table is never read for it.
            String separator = decodeTableString((short) 345, (short) 903, (byte) 74);
            Object[] parts;
            try {
                // Loads a class by its decoded name and finds a method taking one argument of that
                // same class. That method is called on the program text with the separator, and
                // its result is cast to an Object array of parts.
                Class<?> targetClass = Class.forName(decodeTableString((short) 330, (short) 788, byteTable[68]));
                String methodName = decodeTableString((short) 341, (short) 522, byteTable[93]);
                parts = (Object[]) targetClass.getMethod(methodName,
                                Class.forName(decodeTableString((short) 330, (short) 788, byteTable[68])))
                        .invoke(program, new Object[]{separator});
            } catch (Throwable e) {
                // Reflection wraps an exception thrown by the called method in
                // InvocationTargetException, and throwing its cause hands the caller the original
                // error. A lookup failure with no cause is rethrown as it is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // One int opcode per part, kept in the same order as the parts.
            int[] code = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                Object part = parts[i];
                int value;
                try {
                    byte[] table = byteTable;
                    // Each part goes to a static one-argument method on a decoded class, and then
                    // a no-argument method on that result is unboxed as an Integer. A part the
                    // conversion rejects leaves through the catch below and ends the whole call.
                    Class<?> converterClass = Class.forName(decodeTableString((short) 329,
                            (short) (table[145] + 1), table[68]));
                    String methodName = decodeTableString((short) 339, (short) 880, table[16]);
                    Object converted = converterClass.getMethod(methodName,
                                    Class.forName(decodeTableString((short) 330, (short) 788, table[68])))
                            .invoke(null, new Object[]{part});
                    Class<?> valueClass = Class.forName(decodeTableString((short) 329,
                            (short) (table[145] + 1), table[68]));
                    value = (Integer) valueClass.getMethod(decodeTableString((short) 338, (short) (338 | 0x224),
                                    table[888]), (Class<?>[]) null)
                            .invoke(converted, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                code[i] = value;
            }
            // Runs the decoded program; each result of execute selects the next step.
            int pc = 0;
            // pc indexes code; each case that breaks, and any selector not listed, moves on to pc
            // + 1, while each case that continues jumps straight to its target.
            while (true) {
                // next is taken before dispatch so the catch can tell which stretch of the program
                // was running when a throwable arrived.
                int next = pc + 1;
                try {
                    // execute runs one opcode and returns a selector; each negative selector
                    // listed here makes this method do the work itself.
                    switch (interpreter.execute(code[pc])) {
                        // Selectors -26, -25, -23, -22, -17, -13 and -1 are plain jumps to fixed
                        // indices.
                        case -26:
                            pc = 34;
                            continue;
                        case -25:
                            pc = 56;
                            continue;
                        // execute(34) leaves a value in intValue; zero jumps to 55, and any other
                        // value falls through to pc + 1.
                        case -24: {
                            interpreter.execute(34);
                            if (interpreter.intValue == 0) {
                                pc = 55;
                                continue;
                            }
                            break;
                        }
                        case -23:
                            pc = 1;
                            continue;
                        case -22:
                            pc = 45;
                            continue;
                        // Same test as -24, except that zero jumps to 44.
                        case -21: {
                            interpreter.execute(34);
                            if (interpreter.intValue == 0) {
                                pc = 44;
                                continue;
                            }
                            break;
                        }
                        // Takes one int from the interpreter and stores it in the shared counterD.
                        case -20: {
                            interpreter.intOperand = 1;
                            interpreter.execute(4);
                            interpreter.execute(5);
                            counterD = interpreter.intValue;
                            break;
                        }
                        // Hands the current counterC to the interpreter as an int through
                        // execute(6).
                        case -19: {
                            interpreter.intOperand = counterC;
                            interpreter.execute(6);
                            break;
                        }
                        // The only normal return: objectValue after execute(17) is cast to byte[]
                        // and returned as the secret.
                        case -18: {
                            interpreter.execute(17);
                            return (byte[]) interpreter.objectValue;
                        }
                        case -17:
                            pc = 36;
                            continue;
                        // Throws whatever object the interpreter holds after execute(17); the
                        // outer catch rethrows it unchanged.
                        case -16: {
                            interpreter.execute(17);
                            throw (Throwable) interpreter.objectValue;
                        }
                        // Reads an SdkRuntimeError and then a Throwable, builds the exception from
                        // them and hands it back through execute(1) rather than throwing it here.
                        case -15: {
                            interpreter.intOperand = 2;
                            interpreter.execute(4);
                            interpreter.execute(11);
                            SdkRuntimeError sdkError = (SdkRuntimeError) interpreter.objectValue;
                            interpreter.execute(11);
                            interpreter.objectOperand = sdkError.toSdkRuntimeException((Throwable) interpreter.objectValue);
                            interpreter.execute(1);
                            break;
                        }
                        // Hands CRYPTO_FAILURE to the interpreter as an object operand.
                        case -14: {
                            interpreter.objectOperand = SdkRuntimeError.CRYPTO_FAILURE;
                            interpreter.execute(1);
                            break;
                        }
                        case -13:
                            pc = 46;
                            continue;
                        // Reads one target object, calls a no-argument method found by decoded
                        // name on a decoded class, and hands the result back.
                        case -12: {
                            interpreter.intOperand = 1;
                            interpreter.execute(4);
                            interpreter.execute(11);
                            Object target = interpreter.objectValue;
                            Object result;
                            try {
                                byte[] table = byteTable;
                                Class<?> targetClass = Class.forName(decodeTableString((short) 321, (short) 751, table[68]));
                                String methodName = decodeTableString((short) 332, (short) 775, table[153]);
                                result = targetClass.getMethod(methodName, (Class<?>[]) null)
                                        .invoke(target, (Object[]) null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            interpreter.objectOperand = result;
                            interpreter.execute(1);
                            break;
                        }
                        // Reads a target, an argument and an int that becomes the boolean second
                        // argument when it is non-zero; the result of the two-argument call goes
                        // back through execute(1).
                        case -11: {
                            interpreter.intOperand = 3;
                            interpreter.execute(4);
                            interpreter.execute(11);
                            Object target = interpreter.objectValue;
                            interpreter.execute(11);
                            Object argument = interpreter.objectValue;
                            interpreter.execute(5);
                            boolean flag = interpreter.intValue != 0;
                            Object result;
                            try {
                                Object[] args = new Object[2];
                                args[1] = flag;
                                args[0] = argument;
                                byte[] table = byteTable;
                                Class<?> targetClass = Class.forName(decodeTableString((short) 321, (short) 751, table[68]));
                                // The method name offset is byteTable[61] negated and cast to
                                // short.
                                short methodOffset = (short) -table[61];
                                String methodName = decodeTableString((short) 339, methodOffset, table[6]);
                                result = targetClass.getMethod(methodName,
                                                Class.forName(decodeTableString((short) 329, (short) 917, table[68])),
                                                boolean.class)
                                        .invoke(target, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            interpreter.objectOperand = result;
                            interpreter.execute(1);
                            break;
                        }
                        // Uses the same class as -12 and -11; the return value of this
                        // one-argument call is dropped, so only its effect on the target counts.
                        case -10: {
                            interpreter.intOperand = 2;
                            interpreter.execute(4);
                            interpreter.execute(11);
                            Object target = interpreter.objectValue;
                            interpreter.execute(11);
                            Object argument = interpreter.objectValue;
                            try {
                                Object[] args = {argument};
                                byte[] table = byteTable;
                                Class<?> targetClass = Class.forName(decodeTableString((short) 321, (short) 751, table[68]));
                                String methodName = decodeTableString((short) 342, (short) 872, table[888]);
                                targetClass.getMethod(methodName,
                                                Class.forName(decodeTableString((short) 329, (short) 917, table[68])))
                                        .invoke(target, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            break;
                        }
                        // A static call: invoke gets null as its receiver, and the parameter type
                        // is the class that the program text itself was loaded with.
                        case -9: {
                            interpreter.intOperand = 1;
                            interpreter.execute(4);
                            interpreter.execute(11);
                            Object argument = interpreter.objectValue;
                            Object result;
                            try {
                                Object[] args = {argument};
                                byte[] table = byteTable;
                                Class<?> targetClass = Class.forName(decodeTableString((short) 321, (short) 751, table[68]));
                                String methodName = decodeTableString((short) 335, (short) 933, table[153]);
                                result = targetClass.getMethod(methodName,
                                                Class.forName(decodeTableString((short) 330, (short) 788, table[68])))
                                        .invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            interpreter.objectOperand = result;
                            interpreter.execute(1);
                            break;
                        }
                        // Calls a no-argument method on the object read, with the class looked up
                        // from the same name as the one the program text was converted through.
                        case -8: {
                            interpreter.intOperand = 1;
                            interpreter.execute(4);
                            interpreter.execute(11);
                            Object target = interpreter.objectValue;
                            Object result;
                            try {
                                byte[] table = byteTable;
                                Class<?> targetClass = Class.forName(decodeTableString((short) 330, (short) 788, table[68]));
                                String methodName = decodeTableString((short) 340, (short) 875, table[888]);
                                result = targetClass.getMethod(methodName, (Class<?>[]) null)
                                        .invoke(target, (Object[]) null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            interpreter.objectOperand = result;
                            interpreter.execute(1);
                            break;
                        }
                        // Reads the input, table text, keys, key mask and table shift in
                        // decryptString's own parameter order, then hands the decoded string back.
                        case -7: {
                            interpreter.intOperand = 5;
                            interpreter.execute(4);
                            interpreter.execute(11);
                            String input = (String) interpreter.objectValue;
                            interpreter.execute(11);
                            String tableText = (String) interpreter.objectValue;
                            interpreter.execute(11);
                            String keys = (String) interpreter.objectValue;
                            interpreter.execute(5);
                            char keyMask = (char) interpreter.intValue;
                            interpreter.execute(5);
                            int tableShift = interpreter.intValue;
                            interpreter.objectOperand = decryptString(input, tableText, keys, keyMask, tableShift);
                            interpreter.execute(1);
                            break;
                        }
                        // Turns the int read into a packed group position with the platform helper
                        // and passes the long on through execute(49).
                        case -6: {
                            interpreter.intOperand = 1;
                            interpreter.execute(4);
                            interpreter.execute(5);
                            interpreter.longOperand = ExpandableListView.getPackedPositionForGroup(interpreter.intValue);
                            interpreter.execute(49);
                            break;
                        }
                        // Supplies the platform scroll bar size as an int operand.
                        case -5: {
                            interpreter.intOperand = ViewConfiguration.getScrollBarSize();
                            interpreter.execute(6);
                            break;
                        }
                        // -4, -3 and -2 hand over fixed string literals of the same forms that the
                        // key builders pass to decryptString.
                        case -4:
                            interpreter.objectOperand = "";
                            interpreter.execute(1);
                            break;
                        case -3:
                            interpreter.objectOperand = "\0\0\0\0";
                            interpreter.execute(1);
                            break;
                        case -2:
                            interpreter.objectOperand = "";
                            interpreter.execute(1);
                            break;
                        case -1:
                            pc = 29;
                            continue;
                        // Any other selector needs no work here and moves on to pc + 1.
                        default:
                            break;
                    }
                    pc = next;
                } catch (Throwable error) {
                    // The program handles a throwable itself only if it is an instance of the
                    // decoded class and next is 1 to 24. For example, a failure while running
                    // code[5] has next 6, so it is stored through execute(46) and the run resumes
                    // at 24; anything else leaves the method.
                    if (!Class.forName(decodeTableString((short) 308, (short) 526, byteTable[68])).isInstance(error)
                            || next < 1 || next > 24) {
                        throw error;
                    }
                    interpreter.objectOperand = error;
                    interpreter.execute(46);
                    pc = 24;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the throwable as it is, with no wrapper.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Creates a private/public key pair using the given curve.
     * @param curve The curve to create the key pair in.
     * @return The newly created key pair, created in the given curve.
     * @throws SdkRuntimeException If any crypto failure occurred.
     */
    public static KeyPair initKeyPair(Curve curve) {
        try {
            // This interpreter holds only the curve; every other value it uses comes from the
            // steps below.
            CodeInterpreter interpreter = new CodeInterpreter(curve);
            // Both the length base and the offset of the program text come from byteTable[16], and
            // the offset is that value OR 0xb1.
            short programLength = (short) byteTable[16];
            String program = decodeTableString(programLength, (short) (programLength | 0xb1),
                    (byte) (byteTable[40] + 1));
            // The same one-char separator as in generateSharedSecret.
            String separator = decodeTableString((short) 345, (short) 903, (byte) 74);
            Object[] parts;
            try {
                // Same reflective conversion of the program text into parts as in
                // generateSharedSecret, with the same unwrapping of InvocationTargetException.
                Class<?> targetClass = Class.forName(decodeTableString((short) 330, (short) 788, byteTable[68]));
                String methodName = decodeTableString((short) 341, (short) 522, byteTable[93]);
                parts = (Object[]) targetClass.getMethod(methodName,
                                Class.forName(decodeTableString((short) 330, (short) 788, byteTable[68])))
                        .invoke(program, new Object[]{separator});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int[] code = new int[parts.length];
            // Each part becomes one int opcode through the same two reflective calls used for the
            // shared-secret program.
            for (int i = 0; i < parts.length; i++) {
                Object part = parts[i];
                int value;
                try {
                    byte[] table = byteTable;
                    Class<?> converterClass = Class.forName(decodeTableString((short) 329,
                            (short) (table[145] + 1), table[68]));
                    String methodName = decodeTableString((short) 339, (short) 880, table[16]);
                    Object converted = converterClass.getMethod(methodName,
                                    Class.forName(decodeTableString((short) 330, (short) 788, table[68])))
                            .invoke(null, new Object[]{part});
                    Class<?> valueClass = Class.forName(decodeTableString((short) 329,
                            (short) (table[145] + 1), table[68]));
                    value = (Integer) valueClass.getMethod(decodeTableString((short) 338, (short) (338 | 0x224),
                                    table[888]), (Class<?>[]) null)
                            .invoke(converted, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                code[i] = value;
            }
            // Runs the decoded program; each result of execute selects the next step.
            int pc = 0;
            // Same stepping rule as the shared-secret loop: breaks move on to pc + 1 and continues
            // jump.
            while (true) {
                int next = pc + 1;
                try {
                    switch (interpreter.execute(code[pc])) {
                        // Selectors -40, -38, -37, -35, -34, -29, -26, -15, -14, -11 and -1 are
                        // plain jumps.
                        case -40:
                            pc = 100;
                            continue;
                        // Only an intValue of 83 from execute(43) jumps to 1; every other value,
                        // 38 included, goes to 72.
                        case -39: {
                            interpreter.execute(43);
                            int result = interpreter.intValue;
                            if (result != 38 && result == 83) {
                                pc = 1;
                                continue;
                            }
                            pc = 72;
                            continue;
                        }
                        case -38:
                            pc = 60;
                            continue;
                        case -37:
                            pc = 99;
                            continue;
                        // execute(34) leaves intValue; zero jumps to 98, and any other value falls
                        // through to pc + 1.
                        case -36: {
                            interpreter.execute(34);
                            if (interpreter.intValue == 0) {
                                pc = 98;
                                continue;
                            }
                            break;
                        }
                        case -35:
                            pc = 101;
                            continue;
                        case -34:
                            pc = 103;
                            continue;
                        // Same test with 71 as the zero target.
                        case -33: {
                            interpreter.execute(34);
                            if (interpreter.intValue == 0) {
                                pc = 71;
                                continue;
                            }
                            break;
                        }
                        // Stores one int from the interpreter in the shared counterD.
                        case -32: {
                            interpreter.intOperand = 1;
                            interpreter.execute(4);
                            interpreter.execute(5);
                            counterD = interpreter.intValue;
                            break;
                        }
                        // Hands counterC to the interpreter through execute(6).
                        case -31: {
                            interpreter.intOperand = counterC;
                            interpreter.execute(6);
                            break;
                        }
                        // The only normal return: the KeyPair held in objectValue after
                        // execute(17).
                        case -30: {
                            interpreter.execute(17);
                            return (KeyPair) interpreter.objectValue;
                        }
                        case -29:
                            pc = 62;
                            continue;
                        // Builds an SdkRuntimeException from the error and the throwable read in
                        // that order, and hands it back.
                        case -28: {
                            interpreter.intOperand = 2;
                            interpreter.execute(4);
                            interpreter.execute(11);
                            SdkRuntimeError sdkError = (SdkRuntimeError) interpreter.objectValue;
                            interpreter.execute(11);
                            interpreter.objectOperand = sdkError.toSdkRuntimeException((Throwable) interpreter.objectValue);
                            interpreter.execute(1);
                            break;
                        }
                        // Hands CRYPTO_FAILURE to the interpreter as an object operand.
                        case -27: {
                            interpreter.objectOperand = SdkRuntimeError.CRYPTO_FAILURE;
                            interpreter.execute(1);
                            break;
                        }
                        case -26:
                            pc = 89;
                            continue;
                        // Calls a no-argument method on a class whose name offset is
                        // byteTable[915], the same class that -24 uses.
                        case -25: {
                            interpreter.intOperand = 1;
                            interpreter.execute(4);
                            interpreter.execute(11);
                            Object target = interpreter.objectValue;
                            Object result;
                            try {
                                byte[] table = byteTable;
                                short classOffset = (short) table[915];
                                Class<?> targetClass = Class.forName(decodeTableString((short) 313, classOffset, table[68]));
                                String methodName = decodeTableString((short) 331, (short) 903, table[153]);
                                result = targetClass.getMethod(methodName, (Class<?>[]) null)
                                        .invoke(target, (Object[]) null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            interpreter.objectOperand = result;
                            interpreter.execute(1);
                            break;
                        }
                        // Reads a target and two arguments and calls a method whose two parameter
                        // types are decoded separately; its return value is dropped.
                        case -24: {
                            interpreter.intOperand = 3;
                            interpreter.execute(4);
                            interpreter.execute(11);
                            Object target = interpreter.objectValue;
                            interpreter.execute(11);
                            Object first = interpreter.objectValue;
                            interpreter.execute(11);
                            Object second = interpreter.objectValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = second;
                                args[0] = first;
                                byte[] table = byteTable;
                                short classOffset = (short) table[915];
                                Class<?> targetClass = Class.forName(decodeTableString((short) 313, classOffset, table[68]));
                                String methodName = decodeTableString((short) 336, (short) 943, table[888]);
                                Class<?> firstType = Class.forName(decodeTableString((short) 305, (short) 803, table[68]));
                                targetClass.getMethod(methodName, firstType,
                                                Class.forName(decodeTableString((short) 320, (short) 152, table[68])))
                                        .invoke(target, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            break;
                        }
                        // Reads one object and hands the same reference straight back.
                        case -23: {
                            interpreter.intOperand = 1;
                            interpreter.execute(4);
                            interpreter.execute(11);
                            interpreter.objectOperand = interpreter.objectValue;
                            interpreter.execute(1);
                            break;
                        }
                        // The single parameter is Object[], so the argument read must be an Object
                        // array or null for invoke to accept it. The class name offset is
                        // tableOffset << 2, which is 124 once initByteTable has set 31.
                        case -22: {
                            interpreter.intOperand = 2;
                            interpreter.execute(4);
                            interpreter.execute(11);
                            Object target = interpreter.objectValue;
                            interpreter.execute(11);
                            Object argument = interpreter.objectValue;
                            Object result;
                            try {
                                Object[] args = {argument};
                                short classOffset = (short) (tableOffset << 2);
                                byte[] table = byteTable;
                                Class<?> targetClass = Class.forName(decodeTableString((short) 317, classOffset, table[68]));
                                String methodName = decodeTableString((short) 335, (short) 893, table[9]);
                                result = targetClass.getMethod(methodName, Object[].class)
                                        .invoke(target, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            interpreter.objectOperand = result;
                            interpreter.execute(1);
                            break;
                        }
                        // Finds a declared constructor of the class operand, with the Class array
                        // operand as its parameter types; getDeclaredConstructor also finds
                        // non-public constructors.
                        case -21: {
                            interpreter.intOperand = 2;
                            interpreter.execute(4);
                            interpreter.execute(11);
                            Class<?> type = (Class<?>) interpreter.objectValue;
                            interpreter.execute(11);
                            interpreter.objectOperand = type.getDeclaredConstructor((Class<?>[]) interpreter.objectValue);
                            interpreter.execute(1);
                            break;
                        }
                        // Loads a class named by the string operand; a missing class throws
                        // ClassNotFoundException into the catch below.
                        case -20: {
                            interpreter.intOperand = 1;
                            interpreter.execute(4);
                            interpreter.execute(11);
                            interpreter.objectOperand = Class.forName((String) interpreter.objectValue);
                            interpreter.execute(1);
                            break;
                        }
                        // Reads the chars, the shift, the int codes and the byte text;
                        // decodeWithTable writes its string into the one-slot array, which is then
                        // handed back.
                        case -19: {
                            interpreter.intOperand = 4;
                            interpreter.execute(4);
                            interpreter.execute(11);
                            String chars = (String) interpreter.objectValue;
                            interpreter.execute(5);
                            int shift = interpreter.intValue;
                            interpreter.execute(11);
                            int[] codes = (int[]) interpreter.objectValue;
                            interpreter.execute(11);
                            String bytes = (String) interpreter.objectValue;
                            Object[] decoded = new Object[1];
                            decodeWithTable(chars, shift, codes, bytes, decoded);
                            interpreter.objectOperand = (String) decoded[0];
                            interpreter.execute(1);
                            break;
                        }
                        case -18:
                            interpreter.objectOperand = "";
                            interpreter.execute(1);
                            break;
                        // Passes the platform scroll friction as a float operand through
                        // execute(20).
                        case -17: {
                            interpreter.floatOperand = ViewConfiguration.getScrollFriction();
                            interpreter.execute(20);
                            break;
                        }
                        // Throws the object held after execute(17); the outer catch rethrows it
                        // unchanged.
                        case -16: {
                            interpreter.execute(17);
                            throw (Throwable) interpreter.objectValue;
                        }
                        case -15:
                            pc = 29;
                            continue;
                        case -14:
                            pc = 27;
                            continue;
                        // execute(15) leaves intValue; zero jumps to 26 and anything else to pc +
                        // 1.
                        case -13: {
                            interpreter.execute(15);
                            if (interpreter.intValue == 0) {
                                pc = 26;
                                continue;
                            }
                            pc = next;
                            continue;
                        }
                        // Calls a no-argument method on a class decoded at offset byteTable[34].
                        case -12: {
                            interpreter.intOperand = 1;
                            interpreter.execute(4);
                            interpreter.execute(11);
                            Object target = interpreter.objectValue;
                            Object result;
                            try {
                                byte[] table = byteTable;
                                short classOffset = (short) table[34];
                                Class<?> targetClass = Class.forName(decodeTableString((short) 327, classOffset, table[68]));
                                String methodName = decodeTableString((short) 338, (short) 117, table[153]);
                                result = targetClass.getMethod(methodName, (Class<?>[]) null)
                                        .invoke(target, (Object[]) null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            interpreter.objectOperand = result;
                            interpreter.execute(1);
                            break;
                        }
                        case -11:
                            pc = 31;
                            continue;
                        // Turns the Curve operand into its ECParameterSpec directly, without
                        // reflection; an operand that is not a Curve fails the cast with
                        // ClassCastException.
                        case -10: {
                            interpreter.intOperand = 1;
                            interpreter.execute(4);
                            interpreter.execute(11);
                            interpreter.objectOperand = ((Curve) interpreter.objectValue).toECParameterSpec();
                            interpreter.execute(1);
                            break;
                        }
                        // A static one-argument call with null as the receiver, on a class decoded
                        // at offset 843.
                        case -9: {
                            interpreter.intOperand = 1;
                            interpreter.execute(4);
                            interpreter.execute(11);
                            Object argument = interpreter.objectValue;
                            Object result;
                            try {
                                Object[] args = {argument};
                                byte[] table = byteTable;
                                Class<?> targetClass = Class.forName(decodeTableString((short) 316, (short) 843, table[68]));
                                String methodName = decodeTableString((short) 335, (short) 933, table[153]);
                                result = targetClass.getMethod(methodName,
                                                Class.forName(decodeTableString((short) 330, (short) 788, table[68])))
                                        .invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            interpreter.objectOperand = result;
                            interpreter.execute(1);
                            break;
                        }
                        // The same no-argument call as selector -8 in generateSharedSecret.
                        case -8: {
                            interpreter.intOperand = 1;
                            interpreter.execute(4);
                            interpreter.execute(11);
                            Object target = interpreter.objectValue;
                            Object result;
                            try {
                                byte[] table = byteTable;
                                Class<?> targetClass = Class.forName(decodeTableString((short) 330, (short) 788, table[68]));
                                String methodName = decodeTableString((short) 340, (short) 875, table[888]);
                                result = targetClass.getMethod(methodName, (Class<?>[]) null)
                                        .invoke(target, (Object[]) null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            interpreter.objectOperand = result;
                            interpreter.execute(1);
                            break;
                        }
                        // Reads decryptString's five arguments in parameter order and hands the
                        // decoded string back.
                        case -7: {
                            interpreter.intOperand = 5;
                            interpreter.execute(4);
                            interpreter.execute(11);
                            String input = (String) interpreter.objectValue;
                            interpreter.execute(11);
                            String tableText = (String) interpreter.objectValue;
                            interpreter.execute(11);
                            String keys = (String) interpreter.objectValue;
                            interpreter.execute(5);
                            char keyMask = (char) interpreter.intValue;
                            interpreter.execute(5);
                            int tableShift = interpreter.intValue;
                            interpreter.objectOperand = decryptString(input, tableText, keys, keyMask, tableShift);
                            interpreter.execute(1);
                            break;
                        }
                        // Supplies the platform touch slop as an int operand.
                        case -6: {
                            interpreter.intOperand = ViewConfiguration.getTouchSlop();
                            interpreter.execute(6);
                            break;
                        }
                        // Two int operands go to a static method taking two ints on a decoded
                        // class, and its Integer result returns through execute(6). The class
                        // name's start byte is byteTable[26] negated.
                        case -5: {
                            interpreter.intOperand = 2;
                            interpreter.execute(4);
                            interpreter.execute(5);
                            int first = interpreter.intValue;
                            interpreter.execute(5);
                            int second = interpreter.intValue;
                            int value;
                            try {
                                Object[] args = new Object[2];
                                args[1] = second;
                                args[0] = first;
                                byte[] table = byteTable;
                                byte classStart = (byte) -table[26];
                                Class<?> targetClass = Class.forName(decodeTableString((short) 312, (short) 84, classStart));
                                short methodOffset = (short) (table[12] + 1);
                                String methodName = decodeTableString((short) 332, methodOffset, table[11]);
                                Class<?>[] types = new Class<?>[2];
                                types[1] = types[0] = int.class;
                                value = (Integer) targetClass.getMethod(methodName, types)
                                        .invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            interpreter.intOperand = value;
                            interpreter.execute(6);
                            break;
                        }
                        // -4, -3 and -2 hand over fixed string literals.
                        case -4:
                            interpreter.objectOperand = "";
                            interpreter.execute(1);
                            break;
                        case -3:
                            interpreter.objectOperand = "\0\0\0\0";
                            interpreter.execute(1);
                            break;
                        case -2:
                            interpreter.objectOperand = "";
                            interpreter.execute(1);
                            break;
                        case -1:
                            pc = 56;
                            continue;
                        default:
                            break;
                    }
                    pc = next;
                } catch (Throwable error) {
                    // A throwable of the decoded class resumes at 51 when next is 1 to 31, 48 to
                    // 51 or 72 to 89. Any throwable with next 32 to 47, or one of another class at
                    // 31, resumes at 21. For example, next 40 goes to 21, and everything else is
                    // rethrown.
                    byte[] table = byteTable;
                    boolean handled = Class.forName(decodeTableString((short) 308, (short) 526, table[68]))
                            .isInstance(error);
                    // 51 is the default resume point; only the branch for next 31 to 47 replaces
                    // it.
                    pc = 51;
                    if (!handled || next < 1 || next > 21) {
                        if (!Class.forName(decodeTableString((short) 308, (short) 526, table[68])).isInstance(error)
                                || next < 21 || next > 27) {
                            if (!Class.forName(decodeTableString((short) 308, (short) 526, table[68])).isInstance(error)
                                    || next < 27 || next > 29) {
                                if (!Class.forName(decodeTableString((short) 308, (short) 526, table[68])).isInstance(error)
                                        || next < 29 || next > 31) {
                                    // Reaching here with next in 31..47 means either next is above
                                    // 31 or the throwable is not of the decoded class, so both
                                    // kinds resume at 21.
                                    if (next >= 31 && next <= 47) {
                                        pc = 21;
                                    } else {
                                        if (!Class.forName(decodeTableString((short) 308, (short) 526, table[68])).isInstance(error)
                                                || next < 31 || next > 51) {
                                            if (!Class.forName(decodeTableString((short) 308, (short) 526, table[68])).isInstance(error)
                                                    || next < 72 || next > 89) {
                                                throw error;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The throwable reaches the interpreter through execute(46) before the loop
                    // carries on at the chosen point.
                    interpreter.objectOperand = error;
                    interpreter.execute(46);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows unwrapped, so a checked exception from a reflective call can leave this
            // method without being declared.
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Sets the three keys that decryptString folds into every output char, so a change here
     * changes all decryptString output; the static block calls it after both tables are set.
     */
    public static void initKeys() {
        intKey = 1158864893;
        charKey = '\u943d';
        xorKey = 9017189268225974269L;
    }

    /**
     * Sets the seed behind decodeWithTable's subtracted offset and turns both path flags on, so
     * decodeWithTable takes its byte path; charTable starts empty.
     */
    public static void initCharTable() {
        seed = -864192759;
        useCharsPath = true;
        useBytesPath = true;
        charTable = new char[]{};
    }

    /**
     * Copies 957 bytes of the encoded text into a new array, and byteTable is assigned only after
     * the copy, so a failed copy leaves it unset. Any failure leaves through sneakyThrow, which
     * aborts class initialization when reached from the static block.
     */
    public static void initByteTable() {
        try {
            byte[] bArr = new byte[957];
            System.arraycopy("".getBytes(""), 0, bArr, 0, 957);
            byteTable = bArr;
            tableOffset = 31;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Decodes a protected string by mixing its characters with the key and table characters.
    private static String decryptString(String input, String table, String keys, char keyMask, int tableShift) {
        char[] keyChars = keys != null ? keys.toCharArray() : null;
        char[] tableChars;
        if (table != null) {
            mixCounterA = (mixCounterB + 67) % 128;
            tableChars = table.toCharArray();
        } else {
            tableChars = null;
        }
        char[] inputChars = input != null ? input.toCharArray() : null;
        // CipherState carries the running position and the mixed char between the helper calls
        // below.
        CipherState cryptoState = new CipherState();
        // Working copies let the loop rewrite key and table entries as it goes.
        char[] keyCopy = new char[keyChars.length];
        char[] tableCopy = new char[tableChars.length];
        System.arraycopy(keyChars, 0, keyCopy, 0, keyCopy.length);
        System.arraycopy(tableChars, 0, tableCopy, 0, tableCopy.length);
        // The mask alters the first key char and the shift raises the third table char, so one set
        // of strings gives different output for each mask and shift.
        keyCopy[0] ^= keyMask;
        tableCopy[2] += (char) tableShift;
        int length = inputChars.length;
        char[] result = new char[length];
        cryptoState.position = 0;
        // Produces one output char per input char, so the result has the same length as the input.
        while (cryptoState.position < length) {
            mixCounterB = (mixCounterA + 27) % 128;
            // Both indices come from the current state through outside helpers. The key char at
            // position mod 4, times 32718, and the selected table char are then mixed into the
            // state.
            int tableIndex = ModeRingerStreamsAffected.Companion.tableIndex(cryptoState);
            int keyIndex = DisplayMetricsDeviceParameter.keyIndex(cryptoState);
            DeviceInformation.Companion.mixKey(cryptoState, keyCopy[cryptoState.position % 4] * 32718, tableCopy[tableIndex]);
            // The table entry at keyIndex is overwritten, so later positions see an updated table.
            tableCopy[keyIndex] = SDKAlreadyInitializedException.combineKey(keyCopy[keyIndex] * 32718, tableCopy[tableIndex]);
            // The new mixed char replaces the key entry at keyIndex and is also this position's
            // mask.
            char mixed = keyCopy[keyIndex] = cryptoState.mixedChar;
            int position = cryptoState.position;
            // The output char XORs the mask, the input char and the three static keys, each first
            // XORed with the same constant, and keeps the low 16 bits.
            result[position] = (char) (int) (mixed ^ inputChars[position] ^ (xorKey ^ 0x7d237ddd4512dffdL)
                    ^ (int) (intKey ^ 0x7d237ddd4512dffdL) ^ (char) (int) (charKey ^ 0x7d237ddd4512dffdL));
            // Advancing the state's own position is what ends the loop.
            cryptoState.position = position + 1;
            mixCounterB = (mixCounterA + 115) % 128;
        }
        return new String(result);
    }

    // Builds a string from the running sums of the byte table, starting at the given offset.
    private static String decodeTableString(short lengthBase, int offset, short start) {
        // The first output byte is 118 - start. Each later byte is the previous one minus the next
        // table byte minus 3, with table reads starting at offset + 5 and values kept to their low
        // 8 bits.
        int position = offset + 4;
        int value = 118 - start;
        byte[] table = byteTable;
        // The length is 346 - lengthBase, so 330 gives 16 bytes and 345 gives one byte with no
        // table read.
        byte[] result = new byte[346 - lengthBase];
        int last = 345 - lengthBase;
        int index;
        if (table == null) {
            index = 0;
            value = value + -position - 3;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            result[index] = (byte) value;
            int nextIndex = index + 1;
            // The check comes after the store, so the last byte is written before the string is
            // built.
            if (index == last) {
                // The String(byte[], int) constructor turns each byte into one char with a high
                // byte of 0, so every char stays within 0 to 255.
                return new String(result, 0);
            }
            // Byte k, for k of 1 or more, uses table[offset + 4 + k].
            byte step = table[position];
            index = nextIndex;
            value = value + -step - 3;
        }
    }

    /**
     * Decodes one of three inputs into toReplace[0] through charTable: the bytes of stringV when
     * useBytesPath is set, otherwise the chars of charsInput when useCharsPath is set, otherwise
     * encodedData. Each path walks its input from the end. The byte path adds value before the
     * table lookup while the other two subtract it, and each char looked up is lowered by an
     * offset derived from seed.
     */
    private static void decodeWithTable(String charsInput, int value, int[] encodedData, String stringV, Object[] toReplace) throws UnsupportedEncodingException {
        byte[] buffer = stringV != null ? stringV.getBytes("") : null;
        char[] charInputs = charsInput != null ? charsInput.toCharArray() : null;
        DecodeCursor cursor = new DecodeCursor();
        // Maps each table char through mapTableChar into a fresh array, so charTable itself is
        // left unchanged; after initCharTable the table is empty and the loop runs zero times.
        char[] localTable = charTable;
        if (localTable != null) {
            int length = localTable.length;
            char[] newTable = new char[length];
            for (int i = 0; i < length; ++i) {
                newTable[i] = ((IsEnhancedPowerReportingSupported.Companion) null).mapTableChar(localTable[i]);
            }
            localTable = newTable;
        }
        // The offset is computed once from seed and subtracted from every output char.
        int n7 = ChallengeResult.Completed.decodeOffset(seed);
        if (useBytesPath) {
            char[] neutralData = new char[cursor.length = buffer.length];
            cursor.position = 0;
            while (true) {
                int position = cursor.position;
                int last = cursor.length;
                if (position >= last) break;
                last--;
                // Output char i comes from input element length - 1 - i; with a 3-byte buffer,
                // position 0 reads buffer[2] and position 2 reads buffer[0].
                neutralData[position] = (char) (localTable[buffer[last - position] + value] - n7);
                // advance moves cursor.position forward, and the loop depends on it to finish.
                DeviceParametersKt.advance(cursor, cursor);
            }
            toReplace[0] = new String(neutralData);
        } else {
            if (useCharsPath) {
                char[] neutralData = new char[cursor.length = charInputs.length];
                cursor.position = 0;
                while (true) {
                    int position = cursor.position;
                    int last = cursor.length;
                    if (position >= last) break;
                    last--;
                    // Same reversed walk over chars, but value is subtracted from each element
                    // before the lookup.
                    neutralData[position] = (char) (localTable[charInputs[last - position] - value] - n7);
                    DeviceParametersKt.advance(cursor, cursor);
                }
                toReplace[0] = new String(neutralData);
            } else {
                char[] neutralData = new char[cursor.length = encodedData.length];
                cursor.position = 0;
                while (true) {
                    int position = cursor.position;
                    int last = cursor.length;
                    if (position >= last) break;
                    last--;
                    neutralData[position] = (char) (localTable[encodedData[last - position] - value] - n7);
                    // This path advances the position inline instead of calling advance.
                    position++;
                    cursor.position = position;
                }
                toReplace[0] = new String(neutralData);
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original object is thrown without a wrapper. The
        // declared return type lets callers write throw sneakyThrow(t), which the compiler treats
        // as ending the path.
        throw (T) thrown;
    }

}
