/*
 * Holds a warning's id, message and severity, exposing them through the public Warning interface
 * with read-only getters and a clear method that drops all three. All instances share the static
 * counters flowCheck and lastFlow. Each method advances at least one of these counters by adding a
 * constant mod 128, so their values depend on how often, and in what order, these methods run
 * across every instance.
 */
package com.adyen.threeds2.internal;

public final class Warning implements com.adyen.threeds2.Warning {
    private static int flowCheck = 1;
    private static int lastFlow;

    private String id;

    private String message;

    private Severity severity;

    /**
     * Stores the three references as given. No argument is checked, so null values are kept and
     * returned as null.
     */
    public Warning(String id, String message, Severity severity) {
        this.id = id;
        this.message = message;
        this.severity = severity;
    }

    @Override
    public final String getID() {
        // Reads flowCheck and writes lastFlow, the reverse of what getMessage does.
        int i = flowCheck + 9;
        lastFlow = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.id;
    }

    @Override
    public final String getMessage() {
        int flow = lastFlow;
        int i = flow & 0x21;
        // This bitwise form equals flow + 33. Because ~x is -x-1, the expression becomes (flow &
        // 33) + ((flow ^ 33) | (flow & 33)), which is (flow & 33) + (flow | 33). For flow 5 that
        // gives 1 + 37 = 38.
        int i1 = i - ~(flow ^ 0x21 | i) - 1;
        flowCheck = i1 % 128;
        int i2 = i1 % 2;
        // The message is read into a local before the checks that follow, and that local is what
        // gets returned.
        String str = this.message;
        if (i2 == 0) {
            int unused = 83 / 0;
        }
        // Both values compared below are built only from this object's identity hash code and
        // fixed constants. The message plays no part in them.
        int identityHashCode = System.identityHashCode(this);
        int i3 = ~identityHashCode & 0xcec6c3bf | 0x31393c40 & identityHashCode;
        int i4 = 0xcec6c3bf & identityHashCode;
        int i5 = ~(i3 & i4 | i3 ^ i4);
        int i6 = 0x39bd3ff3 & identityHashCode;
        int i7 = (0x39bd3ff3 | identityHashCode) & ~i6;
        int i8 = i7 & i6 | i7 ^ i6;
        int i9 = (i8 | ~i8) & ~i8;
        int i10 = ~i9 & i5 | ~i5 & i9;
        int i11 = i5 & i9;
        int i12 = -~-(-((i11 & i10 | i10 ^ i11) * 69));
        int i13 = (0x718a4bf4 ^ i12) + ((i12 & 0x718a4bf4) << 1) - 1;
        int i14 = 0xc6c2c23f & identityHashCode;
        int i15 = (0xc6c2c23f | identityHashCode) & ~i14;
        int i16 = ~(i15 & i14 | i15 ^ i14);
        int i17 = i16 & 0x8040180 | 0x8040180 ^ i16;
        int i18 = 0x31b93e73 ^ identityHashCode;
        int i19 = identityHashCode & 0x31b93e73;
        int i20 = ~(i19 & i18 | i18 ^ i19);
        int i21 = ~i20 & i17 | ~i17 & i20;
        int i22 = i20 & i17;
        int i23 = -(-((i22 & i21 | i21 ^ i22) * -69));
        int i24 = (i13 & i23) + (i23 | i13);
        int i25 = -2 - ~(((i24 | 0x228097c0) << 1) - (0x228097c0 ^ i24));
        int identityHashCode1 = System.identityHashCode(this);
        int i26 = ~identityHashCode1 & 0xb0c6c43e | identityHashCode1 & 0x4f393bc1 | 0xb0c6c43e & identityHashCode1;
        int i27 = (i26 | ~i26) & ~i26;
        int i28 = (i27 & 0x40083900 | 0x40083900 ^ i27) * 104;
        int i29 = (~i28 & 0xd2e9ef03 | 0x2d1610fc & i28) + ((i28 & 0xd2e9ef03) << 1);
        int i30 = ~identityHashCode1 | 0x5048393a;
        int i31 = i30 ^ 0x4f393bc1;
        int i32 = i30 & 0x4f393bc1;
        int i33 = ~(i32 & i31 | i31 ^ i32) * -104;
        int i34 = i29 & i33;
        int i35 = i33 ^ i29 | i34;
        int i36 = (i34 ^ i35) + ((i35 & i34) << 1);
        int i37 = 0x5048393a & identityHashCode1;
        int i38 = (identityHashCode1 | 0x5048393a) & ~i37;
        int i39 = -(-((i38 & i37 | i38 ^ i37) * 104));
        int i40 = i36 & i39;
        int i41 = -(-(i39 ^ i36 | i40));
        if (i25 <= ((i40 | i41) << 1) - (i41 ^ i40)) {
            throw null;
        }
        return str;
    }

    @Override
    public final Severity getSeverity() {
        int flow = lastFlow;
        int i = flow & 0x53;
        // The lines up to the modulo compute flow + 83, using a + b = 2(a | b) - (a ^ b). The step
        // after that adds 109 in the same way. For lastFlow 0, flowCheck becomes 83 and lastFlow
        // becomes 192 % 128 = 64.
        int i1 = (flow ^ 0x53 | i) << 1;
        int i2 = -((flow | 0x53) & ~i);
        int i3 = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
        flowCheck = i3;
        Severity severity = this.severity;
        int i4 = i3 ^ 0x6d;
        lastFlow = (((i3 & 0x6d | i4) << 1) - i4) % 128;
        return severity;
    }

    /**
     * Clears the id, message and severity.
     */
    public final void clear() {
        int flow = lastFlow;
        int i = flow & 0xb;
        // i2 equals flow + 11, built as (flow & 11) + (flow | 11). For flow 4 that is 0 + 15 = 15.
        int i1 = -(-(flow ^ 0xb | i));
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        flowCheck = i2 % 128;
        if (i2 % 2 == 0) {
            this.id = null;
            this.message = null;
            this.severity = null;
            throw null;
        }
        // After clear, every field the getters read is null.
        this.id = null;
        this.message = null;
        this.severity = null;
    }
}
