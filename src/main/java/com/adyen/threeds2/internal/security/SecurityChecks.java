/*
 * Runs five security checks once, when an instance is built, and keeps the warnings they return
 * for getSecurityWarnings. The constructor reads the app signature, trusted app stores and
 * malicious apps from the config and calls dispatch, which routes by the sum of its two integer
 * arguments. A sum of 1 goes to collectWarnings and any other sum builds the list of checks.
 * collectWarnings calls dispatch again to build that list, runs each check against the context and
 * keeps the non-null results, and later calls to getSecurityWarnings return that same list without
 * running the checks again.
 */
package com.adyen.threeds2.internal.security;

import android.content.Context;

import com.adyen.threeds2.Warning;
import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl;
import com.adyen.threeds2.parameters.ConfigParameters;
import com.adyen.threeds2.util.AdyenConfigParameters;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.BitMath;

/**
 * Class for performing security checks.
 */
public final class SecurityChecks {

    private static int primaryCounter = 1;
    private static int secondaryCounter;
    /**
     * Assigned once in the constructor and returned as it is.
     */
    private final List<Warning> warnings;

    private SecurityChecks(Context context, ConfigParameters configParameters) {

        String appSignature = AdyenConfigParameters.getParamValue(configParameters, AdyenConfigParameters.SECURITY_APP_SIGNATURE);
        Collection<String> trustedAppStores = AdyenConfigParameters.getParamValues(configParameters, AdyenConfigParameters.SECURITY_TRUSTED_APP_STORES);
        Collection<String> maliciousApps = AdyenConfigParameters.getParamValues(configParameters, AdyenConfigParameters.SECURITY_MALICIOUS_APPS);
        // The pair sums to 1, so dispatch goes to collectWarnings; this argument order matches
        // what collectWarnings reads.
        warnings = (List) dispatch(new Object[]{context, appSignature, trustedAppStores, maliciousApps},
                -1205099737, 1205099738, (int) System.currentTimeMillis());
    }

    // Selects the operation encoded by the first two arguments: building the checks or collecting warnings.
    public static Object dispatch(Object[] args, int first, int second, int salt) {
        // The branch test reduces to first + second, with salt cancelling bit by bit, so the
        // time-based salt never changes the route: -1205099737 + 1205099738 = 1 collects warnings,
        // and -1858507652 + 1858507652 = 0 builds the checks.
        int notSecond = ~second;
        int notSalt = ~salt;
        Object result;
        if ((~(first | second) | ~(salt | notSecond)) * 49
                + ((~(~first | notSalt) | notSecond | ~(first | salt)) * -49 + ((~(notSecond | notSalt) | ~(notSecond | first)) * 98 + (second * -97 + first * 50))) != 1) {
            // This branch reads a three-element array with the signature first, while
            // collectWarnings expects the context first.
            String appSignature = (String) args[0];
            Collection trustedAppStores = (Collection) args[1];
            Collection maliciousApps = (Collection) args[2];
            List<SecurityCheck> checks = new ArrayList<>();
            result = checks;
            // All five checks share one checker instance.
            final SecurityCheckerImpl checker = new SecurityCheckerImpl();
            // The order of this list sets the order in which warnings are collected.
            checks.add(new DeviceSecurityCheck(checker));
            checks.add(new AppSecurityCheck(appSignature, trustedAppStores, maliciousApps, checker));
            checks.add(new SystemSecurityCheck(checker));
            checks.add(new DebuggerAttachedSecurityCheck(checker));
            checks.add(new EnvironmentSecurityCheck(checker));
            int counter = secondaryCounter;
            int sum = (counter & 0x2e) + (counter | 0x2e);
            // Adds 46 and then subtracts one, so this is counter + 45.
            primaryCounter = (~sum + (sum << 1)) % 128;
        } else {
            result = collectWarnings(args);
        }
        return result;
    }

    /**
     * Initializes a new object for performing security checks.
     *
     * @param context The context.
     * @param configParameters The config parameters.
     * @return A new initialized object for performing security checks.
     */
    public static SecurityChecks newInstance(Context context, ConfigParameters configParameters) {
        // Only the application context reaches the checks, and every check runs during this call.
        SecurityChecks securityChecks = new SecurityChecks(context.getApplicationContext(), configParameters);
        int counter = primaryCounter;
        int shared = counter & 0x35;
        int doubled = (counter ^ 0x35 | shared) << 1;
        int negated = -((counter | 0x35) & ~shared);
        // 2(c | 0x35) minus (c ^ 0x35) equals c + 53; from 1 it gives 54.
        secondaryCounter = ((doubled & negated) + (negated | doubled)) % 128;
        return securityChecks;
    }

    /**
     * Gets security warnings.
     *
     * @return The detected security warnings.
     */
    public final List<Warning> getSecurityWarnings() {
        int counter = primaryCounter;
        int shared = counter & 5;
        int combined = counter ^ 5 | shared;
        // Reduces to primaryCounter + 5, and primaryCounter then becomes that plus 43; from 1 this
        // gives 6 and 49.
        int next = secondaryCounter = (((shared | combined) << 1) - (combined ^ shared)) % 128;
        primaryCounter = (next + 43) % 128;
        return this.warnings;
    }

    /**
     * Makes the same request as the constructor.
     */
    private static List<Warning> generateWarnings(Context context, String appSignature, Collection<String> trustedAppStores, Collection<String> maliciousApps) {
        return (List) dispatch(new Object[]{context, appSignature, trustedAppStores, maliciousApps}, -1205099737, 1205099738,
                (int) System.currentTimeMillis());
    }

    private static Object collectWarnings(Object[] args) {
        Context context = (Context) args[0];
        String appSignature = (String) args[1];
        Collection trustedAppStores = (Collection) args[2];
        Collection maliciousApps = (Collection) args[3];
        AbstractCollection warnings = new ArrayList<>();
        // The pair sums to 0, so dispatch builds a fresh list of five checks for this call.
        Iterator iterator = ((List) dispatch(new Object[]{appSignature, trustedAppStores, maliciousApps}, -1858507652,
                1858507652, (int) System.currentTimeMillis())).iterator();
        int counter = secondaryCounter;
        int shared = counter & 0x19;
        int combined = counter ^ 0x19 | shared;
        // Equals counter + 25.
        primaryCounter = (((shared | combined) << 1) - (combined ^ shared)) % 128;
        while (iterator.hasNext()) {
            int next = primaryCounter + 23;
            secondaryCounter = next % 128;
            if (next % 2 != 0) {
                ((SecurityCheck) iterator.next()).generateWarning(context);
                throw null;
            }
            // A null from generateWarning means the check found nothing, so it is skipped;
            // non-null warnings keep the order of the checks.
            com.adyen.threeds2.internal.Warning warning = ((SecurityCheck) iterator.next()).generateWarning(context);
            if (warning != null) {
                secondaryCounter = (primaryCounter + 111) % 128;
                warnings.add(warning);
                int current = primaryCounter;
                secondaryCounter = BitMath.subtractMod(current ^ 0x31, ~((current & 0x31) << 1), 1, 128);
            }
            int current = primaryCounter;
            int ored = current | 1;
            int shifted = ored << 1;
            int negated = -(~(current & 1) & ored);
            // shifted and negated add up to current + 1.
            secondaryCounter = ((shifted ^ negated) + ((negated & shifted) << 1)) % 128;
        }
        int current = primaryCounter;
        int tail = current & 0x7b;
        // Equals current + 123.
        secondaryCounter = (tail + (current ^ 0x7b | tail)) % 128;
        return warnings;
    }

    private static List<SecurityCheck> buildChecks(String appSignature, Collection<String> trustedAppStores, Collection<String> maliciousApps) {
        // Makes the same build request that collectWarnings makes.
        return (List) dispatch(new Object[]{appSignature, trustedAppStores, maliciousApps}, -1858507652, 1858507652,
                (int) System.currentTimeMillis());
    }
}
