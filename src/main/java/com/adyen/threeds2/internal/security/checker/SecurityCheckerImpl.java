/*
 * Runs device-integrity checks behind the SecurityChecker interface: API level, app signing
 * certificates, debugger presence, installer store, root indicators and emulator build properties.
 * Most private steps are reached through dispatch, which picks a case from the sum of its first
 * two int keys, so public methods and wrappers reach each other by key pair rather than by name.
 * Two static counters, stateValue and stateCounter, are rewritten on nearly every call, and their
 * parity steers between the live branch and a branch that throws. Signature checking runs
 * isAppSignatureValid, then key 3, then key 5, which uses keys 4, 6 and 2, while isRooted combines
 * keys 1, 7 and 8.
 */
package com.adyen.threeds2.internal.security.checker;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Debug;

import com.adyen.threeds2.internal.util.PackageManagerHelper;
import com.adyen.threeds2.internal.util.StringObfuscator;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.BitMath;

/**
 * Holds no instance fields; an instance matters only as the identityHashCode passed to dispatch
 * and as the receiver carried in slot 0 of its argument arrays.
 */
public final class SecurityCheckerImpl implements SecurityChecker {
    // Counters stepped on every call; their parity picks between the live path and trap paths.
    private static int stateValue;
    private static int stateCounter;
    static {
        // Loads the native library during class initialisation, before q can be reached; if the
        // library cannot be loaded, class initialisation fails and no check runs.
        System.loadLibrary("cfb344");
        // Starting values 0 and 1 give the two counters opposite parity before any check has run.
        stateValue = 0;
        stateCounter = 1;
    }

    /**
     * Implemented in the native library loaded by the static block.
     */
    public static native long q(int digit, Object strings, Object maliciousApps);

    /**
     * Key 5: compares one signing certificate with an expected digest string. The expected text is
     * normalised by key 4, the certificate bytes are hashed with the algorithm named by a key-6
     * decoded string, and the digest is hex-encoded by key 2, so both sides are lowercase before
     * equals. An algorithm the platform cannot provide returns false instead of propagating
     * NoSuchAlgorithmException.
     */
    private static Object digestMatches(Object[] objArray) {
        SecurityCheckerImpl securityCheckerImpl = (SecurityCheckerImpl) objArray[0];
        Signature signature = (Signature) objArray[1];
        String string = (String) objArray[2];
        // The parity of n picks the branch: odd returns the comparison result, even evaluates it
        // and then throws.
        int n = stateValue + 123;
        stateCounter = n % 128;
        // Key pair 1528389858 and -1528389854 sums to 4, the normalising case.
        String string2 = (String) SecurityCheckerImpl.dispatch(new Object[]{string}, (int) 1528389858L, (int) -1528389854L, (int) System.currentTimeMillis());
        try {
            MessageDigest messageDigest = MessageDigest.getInstance((String) SecurityCheckerImpl.dispatch(new Object[]{"SUZaVFgyQW5AY3g0U2JWVVI"}, (int) 1294521914L, (int) -1294521908L, (int) System.currentTimeMillis()));
            messageDigest.update(signature.toByteArray());
            byte[] digest = messageDigest.digest();
            // Key pair sums to 2, the hex encoder, so the digest becomes two characters per byte.
            String string3 = (String) SecurityCheckerImpl.dispatch(new Object[]{digest}, (int) -967286429L, (int) 967286431L, (int) System.currentTimeMillis());
            if (n % 2 != 0) {
                return string3.equals(string2);
            }
            string3.equals(string2);
            throw null;
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }

    /**
     * Key 3 wrapper, since -638183614 + 638183617 = 3; true when any signature in the array passes
     * key 5.
     */
    private boolean matchesSignatures(Signature[] signatureArray, String string) {
        return (boolean) SecurityCheckerImpl.dispatch(new Object[]{this, signatureArray, string}, (int) -638183614L, (int) 638183617L, System.identityHashCode(this));
    }

    /**
     * Key 5 wrapper, since -1788377700 + 1788377705 = 5; compares a single certificate.
     */
    private boolean matchesSignature(Signature signature, String string) {
        return (boolean) SecurityCheckerImpl.dispatch(new Object[]{this, signature, string}, (int) -1788377700L, (int) 1788377705L, System.identityHashCode(this));
    }

    /**
     * Key 7: true when Build.TAGS contains the test-keys marker, which platform builds signed with
     * test keys carry; a null TAGS goes straight to the false path.
     */
    private static Object checkTestKeys(Object[] objArray) {
        int n = stateCounter;
        boolean bl = true;
        stateValue = ((n & ~0x43 | ~n & 0x43) + ((n & 0x43) << 1)) % 128;
        String string = Build.TAGS;
        testKeys:
        {
            if (string != null) {
                int n2 = stateCounter;
                // Equals stateCounter + 0x21, because twice (a | b) minus (a ^ b) is a + b; for
                // example, a counter of 1 gives 34, which is even, so the live branch runs.
                int n3 = ((n2 | 0x21) << 1) - (n2 ^ 0x21);
                stateValue = n3 % 128;
                int parity = n3 % 2;
                boolean contains = string.contains("test-keys");
                if (parity != 0) {
                    // Odd parity divides by zero, raising ArithmeticException before the tag
                    // result is used.
                    int trap = 61 / 0;
                    if (!contains) {
                        break testKeys;
                    }
                } else if (!contains) {
                    break testKeys;
                }
                int n4 = stateCounter;
                // Parity of n5 decides the returned value on the test-keys path: even gives true.
                int n5 = ((n4 ^ 0x59 | n4 & 0x59) << 1) - ~-(~n4 & 0x59 | n4 & ~0x59) - 1;
                stateValue = n5 % 128;
                return n5 % 2 != 0 ? false : bl;
            }
        }
        int n2 = stateCounter;
        int n3 = n2 ^ 0x4D;
        int n4 = (n2 & 0x4D) << 1;
        // The two halves add up to stateCounter + 0x4D; odd results throw, even results report no
        // test keys.
        int n5 = (n3 ^ n4) + ((n4 & n3) << 1);
        stateValue = n5 % 128;
        if (n5 % 2 != 0) {
            throw null;
        }
        return Boolean.FALSE;
    }

    // Looks for call-stack frames whose class name starts with an entry of the malicious-app list.
    private static Object hasHookedStackFrame(Object[] objArray) {
        // Throwing and catching a local exception captures the current call stack, which includes
        // dispatch, the public caller and every frame above them.
        try {
            throw new Exception("");
        } catch (Exception e) {
            StackTraceElement[] stackTraceElement = e.getStackTrace();
            int n = stackTraceElement.length;
            boolean bl = false;
            int n2 = 0;
            while (n2 < n) {
                int n3 = stateCounter;
                int n4 = n3 & 0x13;
                int n5 = (n3 | 0x13) & ~n4;
                int n6 = -(-(n4 << 1));
                // Reduces to stateCounter + 19, since n5 is n3 ^ 0x13 and n6 is twice n3 & 0x13;
                // odd results take the throwing branch.
                int n7 = ((n5 | n6) << 1) - (n5 ^ n6);
                stateValue = n7 % 128;
                if (n7 % 2 != 0) {
                    StackTraceElement element = stackTraceElement[n2];
                    MaliciousApps.asList().iterator();
                    throw null;
                }
                StackTraceElement element = stackTraceElement[n2];
                Iterator<String> iterator = MaliciousApps.asList().iterator();
                int value = stateValue;
                int n8 = value & 0x29;
                stateCounter = (n8 + (value ^ 0x29 | n8)) % 128;
                // Every prefix in the malicious-app list is tried against this frame before the
                // next frame is read, and the first class name that starts with a prefix ends the
                // whole scan.
                while (iterator.hasNext()) {
                    int n9 = stateCounter + 90;
                    // Equals n9 - 1, so stateValue becomes stateCounter + 89 here.
                    int n10 = ~n9 + (n9 << 1);
                    stateValue = n10 % 128;
                    if (n10 % 2 != 0) {
                        String prefix = iterator.next();
                        element.getClassName().startsWith(prefix);
                        throw null;
                    }
                    String prefix = iterator.next();
                    if (element.getClassName().startsWith(prefix)) {
                        int n11 = stateCounter + 26;
                        int n12 = ~n11 + (n11 << 1);
                        stateValue = n12 % 128;
                        return n12 % 2 == 0 ? true : bl;
                    }
                    int n11 = stateCounter;
                    stateValue = (-2 - ~(((n11 | 0x46) << 1) - (n11 ^ 0x46))) % 128;
                }
                // Advances n2 by exactly one: n15 is n2 + 48, and the following steps compute n15
                // - 47. For example, n2 = 0 gives n15 = 48 and then 1.
                int n13 = n2 & ~0x30 | ~n2 & 0x30;
                int n14 = (n2 & 0x30) << 1;
                int n15 = (n13 ^ n14) + ((n14 & n13) << 1);
                int n16 = n15 & ~0x2e;
                int n17 = ~n16 & (n15 | 0xffffffd1);
                int n18 = -(-(n16 << 1));
                n2 = ((n18 & n17) << 1) + (n17 ^ n18);
                int value2 = stateValue;
                int n19 = value2 ^ 3;
                int n20 = (value2 & 3 | n19) << 1;
                int n21 = -n19;
                stateCounter = (((n20 | n21) << 1) - (n20 ^ n21)) % 128;
            }
            // Reached only when no frame matched any prefix, including an empty stack or an empty
            // list.
            int n22 = stateCounter;
            int n23 = n22 & 0x6b;
            int n24 = (n22 ^ 0x6b | n23) << 1;
            int n25 = -((n22 | 0x6b) & ~n23);
            int n26 = (n24 & n25) + (n25 | n24);
            stateValue = n26 % 128;
            if (n26 % 2 != 0) {
                throw null;
            }
            return Boolean.FALSE;
        }
    }

    /**
     * Key 3: walks the signature array in index order and returns on the first certificate that
     * key 5 accepts. An empty array skips the loop and returns false, and a null array throws at
     * the length read, which isAppSignatureValid prevents by checking for null first.
     */
    private static Object matchesSignaturesImpl(Object[] objArray) {
        boolean bl = false;
        SecurityCheckerImpl securityCheckerImpl = (SecurityCheckerImpl) objArray[0];
        Signature[] signatureArray = (Signature[]) objArray[1];
        String string = (String) objArray[2];
        int n = stateCounter;
        int n1 = BitMath.subtractMod((n | 0x37) << 1, ~-(0x37 & ~n | n & ~0x37), 1, 128);
        stateValue = n1;
        int n2 = signatureArray.length;
        int n3 = n1 & 0x21;
        int n4 = n1 | 0x21;
        stateCounter = (((n3 | n4) << 1) - (n4 ^ n3)) % 128;
        int n5 = 0;
        while (n5 < n2) {
            int n6 = stateCounter;
            int n7 = ((n6 | 0x5b) << 1) - (n6 ^ 0x5b);
            stateValue = n7 % 128;
            // Odd parity still runs the key 5 comparison but then divides by zero, so only even
            // parity can report a match.
            if (n7 % 2 != 0) {
                boolean matches = (Boolean) SecurityCheckerImpl.dispatch(new Object[]{securityCheckerImpl, signatureArray[n5], string}, -1788377700, 1788377705, System.identityHashCode(securityCheckerImpl));
                int trap = 2 / 0;
                if (matches) {
                    int value = stateValue;
                    int n8 = (value & ~0x53 | ~value & 0x53) + ((value & 0x53) << 1);
                    stateCounter = n8 % 128;
                    return n8 % 2 != 0 ? true : bl;
                }
            } else if ((Boolean) SecurityCheckerImpl.dispatch(new Object[]{securityCheckerImpl, signatureArray[n5], string}, -1788377700, 1788377705, System.identityHashCode(securityCheckerImpl))) {
                int value = stateValue;
                int n8 = (value & ~0x53 | ~value & 0x53) + ((value & 0x53) << 1);
                stateCounter = n8 % 128;
                return n8 % 2 != 0 ? true : bl;
            }
            // Net step of one: subtract 66, then the next lines add 0x43 = 67, for example 0 to
            // -66 to 1.
            n5 -= 66;
            int n9 = n5 & ~0x43 | ~n5 & 0x43;
            int n10 = (n5 & 0x43) << 1;
            n5 = ((n9 | n10) << 1) - (n10 ^ n9);
            int value1 = stateValue;
            int n11 = value1 & 0x69;
            int n12 = (value1 | 0x69) & ~n11;
            int n13 = -(-(n11 << 1));
            stateCounter = (((n12 | n13) << 1) - (n12 ^ n13)) % 128;
        }
        stateCounter = (stateValue + 93) % 128;
        return Boolean.FALSE;
    }

    /**
     * Key 8: fetches the fixed file list from the default case, whose key pair sums to 0, and
     * returns true as soon as one path exists on disk; it returns false after every path has been
     * checked.
     */
    private static Object anyFileExists(Object[] objArray) {
        SecurityCheckerImpl securityCheckerImpl = (SecurityCheckerImpl) objArray[0];
        int n = stateCounter;
        int n2 = n & 0x25;
        int n3 = ((n | 0x25) & ~n2) - ~-(-(n2 << 1)) - 1;
        stateValue = n3 % 128;
        // Odd parity builds the list, then throws before any file is examined.
        if (n3 % 2 != 0) {
            ((List<File>) SecurityCheckerImpl.dispatch(new Object[0], -1031810797, 1031810797, (int) System.currentTimeMillis())).iterator();
            throw null;
        }
        Iterator<File> iterator = ((List<File>) SecurityCheckerImpl.dispatch(new Object[0], -1031810797, 1031810797, (int) System.currentTimeMillis())).iterator();
        while (iterator.hasNext()) {
            int value = stateValue;
            stateCounter = (((value | 0x45) << 1) - (value ^ 0x45)) % 128;
            if (((File) iterator.next()).exists()) {
                int value1 = stateValue;
                int n4 = value1 & 0x3b;
                int n5 = (value1 | 0x3b) & ~n4;
                int n6 = -(-(n4 << 1));
                stateValue = ((stateCounter = ((n5 ^ n6) + ((n5 & n6) << 1)) % 128) + 61) % 128;
                return Boolean.TRUE;
            }
            int n7 = stateCounter;
            int n8 = n7 & 3;
            int n9 = n7 ^ 3 | n8;
            stateValue = ((n8 & n9) + (n9 | n8)) % 128;
        }
        int n10 = stateCounter + 104;
        stateValue = (~n10 + (n10 << 1)) % 128;
        return Boolean.FALSE;
    }

    @Override
    public final boolean isApiLevelGreaterOrEqualTo(int n) {
        int n2 = stateCounter;
        // Adding n2 & 0x1d to n2 | 0x1d equals n2 + 0x1d.
        stateValue = ((n2 & 0x1d) + (n2 | 0x1d)) % 128;
        if (Build.VERSION.SDK_INT >= n) {
            int n3 = stateCounter;
            int n4 = n3 & 0x5d;
            int n5 = ((n3 | 0x5d) & ~n4) - ~(n4 << 1) - 1;
            stateValue = n5 % 128;
            if (n5 % 2 != 0) {
                throw null;
            }
            return true;
        }
        int n6 = stateValue;
        int n7 = n6 & 1;
        stateCounter = (n7 + (n6 ^ 1 | n7)) % 128;
        return false;
    }

    @Override
    public final boolean isAppSignatureValid(Context context, String string) {
        boolean bl = false;
        int n = stateCounter;
        stateValue = (n + 79) % 128;
        if (string == null) {
            int n2 = n & 0x31;
            int n3 = n ^ 0x31 | n2;
            int n4 = ((n2 ^ n3) + ((n2 & n3) << 1)) % 128;
            stateValue = n4;
            int n5 = n4 & 0x7d;
            int n6 = (~n5 & (n4 | 0x7d)) + (n5 << 1);
            stateCounter = n6 % 128;
            if (n6 % 2 == 0) {
                throw null;
            }
            return false;
        }
        // Signatures come from the context's package, so the result describes whichever app hosts
        // this code.
        Signature[] appSignatures = PackageManagerHelper.getAppSignatures(context);
        if (appSignatures == null) {
            int value = stateValue;
            int n2 = value & 0x2f;
            int n3 = -(-(value ^ 0x2f | n2));
            int n4 = (n2 & n3) + (n2 | n3);
            stateCounter = n4 % 128;
            boolean bl2 = n4 % 2 == 0 ? true : bl;
            int n5 = value & 0x47;
            int n6 = (value | 0x47) & ~n5;
            int n7 = -(-(n5 << 1));
            stateCounter = (((n6 | n7) << 1) - (n6 ^ n7)) % 128;
            return bl2;
        }
        // The receiver goes in slot 0 because matchesSignaturesImpl is static and reads it back
        // from there.
        boolean bl3 = (boolean) SecurityCheckerImpl.dispatch(new Object[]{this, appSignatures, string}, (int) -638183614L, (int) 638183617L, System.identityHashCode(this));
        int value = stateValue;
        int n2 = value & 0x5d;
        int n3 = ((value ^ 0x5d | n2) << 1) - ((value | 0x5d) & ~n2);
        stateCounter = n3 % 128;
        if (n3 % 2 == 0) {
            throw null;
        }
        return bl3;
    }

    @Override
    public final boolean isDebuggerAttached(Context context) {
        int value = stateValue;
        int n = ((value | 0x4d) << 1) - (value ^ 0x4d);
        stateCounter = n % 128;
        debugged:
        {
            if (n % 2 == 0) {
                // Key pair sums to 1, the stack-frame scan.
                boolean hooked = (Boolean) SecurityCheckerImpl.dispatch(new Object[0], -1645549114, 1645549115, (int) System.currentTimeMillis());
                // Even parity divides by zero after the scan, so its result is never used.
                int trap = 25 / 0;
                if (hooked) {
                    break debugged;
                }
            } else if ((Boolean) SecurityCheckerImpl.dispatch(new Object[0], -1645549114, 1645549115, (int) System.currentTimeMillis())) {
                break debugged;
            }
            int n2 = stateCounter;
            stateValue = (-2 - ~((n2 ^ 0x4e) + ((n2 & 0x4e) << 1))) % 128;
            if (!Debug.isDebuggerConnected()) {
                int value1 = stateValue;
                int n3 = value1 & 0x29;
                int n4 = (value1 | 0x29) & ~n3;
                int n5 = n3 << 1;
                int n6 = (n4 & n5) + (n4 | n5);
                stateCounter = n6 % 128;
                // Parity chooses the flag bit: 2 is ApplicationInfo.FLAG_DEBUGGABLE and 4 is
                // FLAG_HAS_CODE. A set bit falls through to the true path.
                if (n6 % 2 == 0 ? (context.getApplicationInfo().flags & 4) == 0
                        : (context.getApplicationInfo().flags & 2) == 0) {
                    int value2 = stateValue;
                    stateCounter = BitMath.subtractMod(value2 & 5, ~-(-(value2 | 5)), 1, 128);
                    return false;
                }
            }
        }
        int value1 = stateValue;
        int n2 = (value1 & 0x1d) - ~(value1 | 0x1d) - 1;
        stateCounter = n2 % 128;
        if (n2 % 2 == 0) {
            throw null;
        }
        return true;
    }

    @Override
    public final boolean isInstalledFromTrustedAppStore(Context context, Collection<String> collection) {
        int value = stateValue;
        stateCounter = ((value & 0x75) + (value | 0x75)) % 128;
        Collection<String> appStores;
        if (collection != null) {
            appStores = new HashSet<String>(collection);
            int n = stateCounter;
            stateValue = BitMath.addMod(n & 0x40, n | 0x40, 1, 128);
        } else {
            appStores = new HashSet<String>();
            int value1 = stateValue;
            stateCounter = ((value1 ^ 0x7d) + ((value1 & 0x7d) << 1)) % 128;
        }
        appStores.addAll(TrustedAppStores.asList());
        boolean finalBoolean = PackageManagerHelper.isInstalledFromTrustedAppStore(context, appStores);
        int value2 = stateValue;
        stateCounter = (((value2 | 0x41) << 1) - (value2 ^ 0x41)) % 128;
        return finalBoolean;
    }

    @Override
    public final boolean isMaliciousAppsInstalled(Context context, Collection<String> collection) {
        int n = stateCounter;
        int n2 = n & 5;
        stateValue = (n2 + (n ^ 5 | n2)) % 128;
        return false;
    }

    @Override
    public final boolean isRooted(Context context) {
        // Opaque comparison derived from the identity hash; it only picks the trap or the live branch.
        int hash = System.identityHashCode(this);
        int n = ~hash & 0x85b4f3a3 | 0x7a4b0c5c & hash;
        int n2 = 0x85b4f3a3 & hash;
        int n3 = ~(n & n2 | n ^ n2);
        int n4 = ~n3 & 0x6f8a117d | 0x9075ee82 & n3;
        int n5 = n3 & 0x6f8a117d;
        int n6 = -(-((n5 & n4 | n4 ^ n5) * -366));
        int n7 = ~n6 & 0x8421a161 | 0x7bde5e9e & n6;
        int n8 = -(-((n6 & 0x8421a161) << 1));
        int n9 = 0xefbef3ff ^ hash;
        int n10 = hash & 0xefbef3ff;
        int n11 = ~(n10 & n9 | n9 ^ n10);
        int n12 = 0x5801121 & n11;
        int n13 = ((n11 | 0x5801121) & ~n12 | n12) * 366 + ((n7 ^ n8) + ((n8 & n7) << 1));
        int hash2 = System.identityHashCode(this);
        int n14 = ~hash2;
        int n15 = ~(n14 & 0xdf40f83f | 0xdf40f83f ^ n14);
        int n16 = ~0x8f0000 & n15 | ~n15 & 0x8f0000;
        int n17 = n15 & 0x8f0000;
        int n18 = (n17 & n16 | n16 ^ n17) * -245;
        int n19 = 0xa17d9650 & n18;
        int n20 = n18 | 0xa17d9650;
        int n21 = ((n19 | n20) << 1) - (n20 ^ n19);
        int n22 = -(-(~(0xdf40f83f ^ hash2 | 0xdf40f83f & hash2) * -245));
        int n23 = ((n21 ^ n22 | n21 & n22) << 1) - (n22 & ~n21 | ~n22 & n21);
        int n24 = hash2 & 0xdf40f83f | 0xdf40f83f ^ hash2;
        int n25 = (n24 | ~n24) & ~n24;
        int n26 = ~n25 & 0xf23057fc | 0xdcfa803 & n25;
        int n27 = n25 & 0xf23057fc;
        int n28 = (n27 & n26 | n26 ^ n27) * 245;
        if (n13 > ((n23 | n28) << 1) - (n28 ^ n23)) {
            boolean hooked = (Boolean) SecurityCheckerImpl.dispatch(new Object[0], -1645549114, 1645549115, (int) System.currentTimeMillis());
            // Division by zero on this branch stops the call after the stack scan.
            int trap = 31 / 0;
            if (hooked) {
                int value = stateValue;
                stateCounter = ((value ^ 0xd) + ((value & 0xd) << 1)) % 128;
                return true;
            }
        } else if ((Boolean) SecurityCheckerImpl.dispatch(new Object[0], -1645549114, 1645549115, (int) System.currentTimeMillis())) {
            int value = stateValue;
            stateCounter = ((value ^ 0xd) + ((value & 0xd) << 1)) % 128;
            return true;
        }
        // Key pair sums to 7, the Build.TAGS test.
        if (!(Boolean) SecurityCheckerImpl.dispatch(new Object[0], -1009610252, 1009610259, (int) System.currentTimeMillis())) {
            int value = stateValue;
            int n29 = (value & ~0x3f | ~value & 0x3f) + ((value & 0x3f) << 1);
            stateCounter = n29 % 128;
            if (n29 % 2 == 0) {
                ((Boolean) SecurityCheckerImpl.dispatch(new Object[]{this}, -609964810, 609964818, System.identityHashCode(this))).booleanValue();
                throw null;
            }
            // Key pair sums to 8, the file-existence check over the default-case list.
            if (!(Boolean) SecurityCheckerImpl.dispatch(new Object[]{this}, -609964810, 609964818, System.identityHashCode(this))) {
                int n30 = stateCounter;
                int n31 = n30 & 0x4f;
                int n32 = n31 - ~-(-(n30 ^ 0x4f | n31)) - 1;
                stateValue = n32 % 128;
                if (n32 % 2 != 0) {
                    throw null;
                }
                return false;
            }
        }
        int value = stateValue;
        stateCounter = ((value ^ 0xd) + ((value & 0xd) << 1)) % 128;
        return true;
    }

    @Override
    public final boolean isRunningInEmulator() {
        int n = stateValue + 75;
        stateCounter = n % 128;
        // Even parity reads the fingerprint and then throws, so only odd parity runs the checks
        // below.
        if (n % 2 == 0) {
            Build.FINGERPRINT.startsWith("generic");
            throw null;
        }
        String fingerprint = Build.FINGERPRINT;
        emulator:
        {
            if (!fingerprint.startsWith("generic") && !fingerprint.startsWith("unknown")) {
                int n2 = stateCounter;
                stateValue = ((n2 & 0x71) + (n2 | 0x71)) % 128;
                String model = Build.MODEL;
                if (!model.contains("Emulator")) {
                    int n3 = stateCounter;
                    int n4 = n3 & 0x2b;
                    int n5 = n3 ^ 0x2b | n4;
                    stateValue = (((n4 | n5) << 1) - (n5 ^ n4)) % 128;
                    if (!model.contains("Android SDK built for x86")) {
                        int n6 = stateCounter;
                        int n7 = n6 & 7;
                        int n8 = ((n6 | 7) & ~n7) - ~(n7 << 1) - 1;
                        stateValue = n8 % 128;
                        if (n8 % 2 != 0) {
                            boolean contains = model.contains("google_sdk");
                            // Odd parity divides by zero once the model test has been evaluated.
                            int trap = 0 / 0;
                            if (contains) {
                                break emulator;
                            }
                        } else if (model.contains("google_sdk")) {
                            break emulator;
                        }
                        int value = stateValue;
                        int n9 = value ^ 0x13;
                        int n10 = (value & 0x13 | n9) << 1;
                        int n11 = -n9;
                        int n12 = (n10 & n11) + (n10 | n11);
                        stateCounter = n12 % 128;
                        if (n12 % 2 == 0) {
                            boolean contains = Build.MANUFACTURER.contains("Genymotion");
                            // Even parity divides by zero once the manufacturer test has been
                            // evaluated.
                            int trap = 30 / 0;
                            if (contains) {
                                break emulator;
                            }
                        } else if (Build.MANUFACTURER.contains("Genymotion")) {
                            break emulator;
                        }
                        int n13 = stateCounter;
                        stateValue = ((n13 ^ 0x19) + ((n13 & 0x19) << 1)) % 128;
                        // Brand alone is not enough: the device must start with the same prefix. A
                        // brand and device that both start with it return true, while a matching
                        // brand alone falls through to the product test.
                        if (Build.BRAND.startsWith("generic")) {
                            int n14 = stateCounter;
                            int n15 = (n14 ^ 0x33) - ~-(-((n14 & 0x33) << 1)) - 1;
                            stateValue = n15 % 128;
                            if (n15 % 2 != 0) {
                                Build.DEVICE.startsWith("generic");
                                throw null;
                            }
                            if (Build.DEVICE.startsWith("generic")) {
                                break emulator;
                            }
                        }
                        // The constant is the receiver, so a null Build.PRODUCT compares as
                        // unequal instead of throwing.
                        if (!"google_sdk".equals(Build.PRODUCT)) {
                            int n14 = stateCounter;
                            int n15 = n14 & 0x77;
                            int n16 = n14 | 0x77;
                            stateValue = ((n15 ^ n16) + ((n16 & n15) << 1)) % 128;
                            return false;
                        }
                    }
                }
            }
        }
        int value = stateValue;
        stateCounter = ((value & 0x11) + (value | 0x11)) % 128;
        return true;
    }

    /**
     * Key 6 wrapper, since 1294521914 - 1294521908 = 6; turns a stored string into plain text
     * through the string helper used in case 6.
     */
    private static String decodeString(String string) {
        String v = (String)SecurityCheckerImpl.dispatch(new Object[]{string}, (int)1294521914L, (int)-1294521908L, (int)System.currentTimeMillis());
        return v;
    }

    /**
     * Key 8 wrapper; true when any listed file exists.
     */
    private boolean anyFileExists() {
        boolean bl = (boolean)SecurityCheckerImpl.dispatch(new Object[]{this}, (int)-609964810L, (int)609964818L, System.identityHashCode(this));
        return bl;
    }

    /**
     * Key 2 wrapper; lowercase hex, two characters per byte.
     */
    private static String toHex(byte[] byArray) {
        String string = (String)SecurityCheckerImpl.dispatch(new Object[]{byArray}, (int)-967286429L, (int)967286431L, (int)System.currentTimeMillis());
        return string;
    }

    /**
     * Key pair sums to 0, which no case matches, so the default branch builds the file list.
     */
    private static List<File> getSuspiciousFiles() {
        List<File> list = (List<File>)SecurityCheckerImpl.dispatch(new Object[0], (int)-1031810797L, (int)1031810797L, (int)System.currentTimeMillis());
        return list;
    }

    // Runs the operation selected by the key pair n and n2; n3 does not affect the choice.
    public static Object dispatch(Object[] objectArray, int n, int n2, int n3) {
        // The switch value reduces to n + n2 for any n3. Checking each combination of one bit of
        // n, n2 and n3 gives 0 when neither n nor n2 is set, 1 when exactly one is set and 2 when
        // both are, whatever n3 holds. So (-638183614, 638183617) selects case 3, and
        // (-1031810797, 1031810797) sums to 0 and takes the default.
        int n4 = ~n2;
        int n5 = ~n3;
        int n6 = n5 | n;
        Object object;
        switch (~n6 * 886
                + ((n | ~(n2 | n5)) * -1772 + ((~(~n | n4) | ~(n4 | n3) | ~(n6 | n2)) * 886 + (n2 * -885 + n * 1773)))) {
            case 1:
                object = SecurityCheckerImpl.hasHookedStackFrame(objectArray);
                break;
            // Hex encoder: each byte becomes two lowercase hex digits, and a negative byte is
            // formatted as its unsigned value, so {10, -1} gives "0aff" and an empty array gives
            // an empty string.
            case 2: {
                byte[] byArray = (byte[]) objectArray[0];
                StringBuilder stringBuilder = new StringBuilder();
                int n7 = byArray.length;
                int value = stateValue;
                stateCounter = ((value & 0x2f) + (value | 0x2f)) % 128;
                int n8 = 0;
                while (n8 < n7) {
                    int counter = stateCounter;
                    stateValue = ((counter ^ 0x65) + ((counter & 0x65) << 1)) % 128;
                    stringBuilder.append(String.format("%02x", Byte.valueOf(byArray[n8])));
                    n8++;
                    int counter1 = stateCounter;
                    int n9 = (counter1 ^ 1 | counter1 & 1) << 1;
                    int n10 = -(~counter1 & 1 | counter1 & ~1);
                    stateValue = (((n9 | n10) << 1) - (n10 ^ n9)) % 128;
                }
                object = stringBuilder.toString();
                stateValue = (-2 - ~(stateCounter + 50)) % 128;
                break;
            }
            case 3:
                object = SecurityCheckerImpl.matchesSignaturesImpl(objectArray);
                break;
            // Normaliser: removes every match of a decoded regular expression, then lowercases
            // with Locale.US, so the result does not depend on the device locale.
            case 4: {
                String string = (String) objectArray[0];
                int n7 = stateValue + 34;
                stateCounter = (~n7 + (n7 << 1)) % 128;
                object = string.replaceAll((String) SecurityCheckerImpl.dispatch(new Object[]{"ZlFAUnc"}, 1294521914, -1294521908, (int) System.currentTimeMillis()), "").toLowerCase(Locale.US);
                int counter = stateCounter;
                stateValue = BitMath.addMod(counter & 0x1a, counter | 0x1a, 1, 128);
                break;
            }
            case 5:
                object = SecurityCheckerImpl.digestMatches(objectArray);
                break;
            case 6: {
                String string = (String) objectArray[0];
                int value = stateValue;
                stateCounter = ((value & 0x67) + (value | 0x67)) % 128;
                object = StringObfuscator.deobfuscate(string);
                int counter = stateCounter;
                stateValue = ((counter & ~0x79 | ~counter & 0x79) + ((counter & 0x79) << 1)) % 128;
                break;
            }
            case 7:
                object = SecurityCheckerImpl.checkTestKeys(objectArray);
                break;
            case 8:
                object = SecurityCheckerImpl.anyFileExists(objectArray);
                break;
            // Any key sum outside 1 to 8 lands here and builds a fresh list of ten File objects
            // from decoded paths on every call; creating a File does not touch the disk until
            // exists() is called.
            default:
                object = Arrays.asList(new File(SecurityCheckerImpl.decodeString("Wmw4SWNsVWhQMjVUZTN3bkxDTkpPQ014YlJsMU1tZEVMQUBTU3h4QVNGRVVrRXlDd3dJZjFZNVhWRkVIbndISEFZMFJ3")), new File(SecurityCheckerImpl.decodeString("SkFRZWRqc09iUkFAQzNkOEgxVWhIbVU")), new File(SecurityCheckerImpl.decodeString("ZVR4Q1ZnTkFNUU5UWWpsQUZUUUBWazg3SlhjbFhDd3hDMWR2WmtF")), new File(SecurityCheckerImpl.decodeString("TzFwWUhHaHRmSGw1UkdCZEJRNDVARkNraGJ4d0lFVllCSmdrektuMU0")), new File(SecurityCheckerImpl.decodeString("RlNSSE1WQlJRVzlKY2tZeFNCb3NLRDVEQUFAT2tBbVJURi1MUUFxRXlvZU1IaEZSaEV3ZFE")), new File(SecurityCheckerImpl.decodeString("UEVFU0gwNHBaMElrZHgwTERUaHZHVGhSQEV5VnpheThHQ3kxSEZuRWtiMUVCTmtzaw")), new File(SecurityCheckerImpl.decodeString("Y1JnV1IxVnlhZ1k5Wm0wTU9tOGJTeVZzQFhtdHZOQ0VYQnlsT0FrSjBXQVoxWkZZWg")), new File(SecurityCheckerImpl.decodeString("VFM0cERYUUpFM0paTkQ1TFdESW9PRDRzQnhsQk1GRUBZbDFRZmdCc2ZsMDdYVkJrUGxOQlZFMU5ZWHh1UXlR")), new File(SecurityCheckerImpl.decodeString("T1ZKbFZDNTVDaUZRWkZVSkR5c0BGallFSUU5V1prNHpCVGttZkY0")), new File(SecurityCheckerImpl.decodeString("ZlROT0tUOGFRbkV2QlFAVWtBN0JsMXpMRjVjY0E")));
                stateCounter = (stateValue + 75) % 128;
                break;
        }
        return object;
    }

    /**
     * Key 4 wrapper, since 1528389858 - 1528389854 = 4; strips pattern matches and lowercases.
     */
    private static String decodeText(String string) {
        String v = (String)SecurityCheckerImpl.dispatch(new Object[]{string}, (int)1528389858L, (int)-1528389854L, (int)System.currentTimeMillis());
        return v;
    }

    /**
     * Key 1 wrapper; scans the current stack for frames from the listed packages.
     */
    private static boolean isHookedStack() {
        boolean bl = (boolean)SecurityCheckerImpl.dispatch(new Object[]{}, (int)-1645549114L, (int)1645549115L, (int)System.currentTimeMillis());
        return bl;
    }

    /**
     * Key 7 wrapper; checks Build.TAGS for the test-keys marker, not the file system.
     */
    private static boolean checkRootFlag() {
        boolean bl = (boolean)SecurityCheckerImpl.dispatch(new Object[]{}, (int)-1009610252L, (int)1009610259L, (int)System.currentTimeMillis());
        return bl;
    }
}
