/*
 * Creates a Variable through the factory, passing the first string directly and the second wrapped
 * by ValueFactory.of.
 */
package app.core4;

import gw.RequestFactory;
import gw.ValueFactory;
import gw.Variable;

public abstract class RequestBuilderHelper {
    public static final Variable buildRequest(RequestFactory requestFactory, String str, String str2) {
        return requestFactory.create(str, ValueFactory.of(str2));
    }
}
