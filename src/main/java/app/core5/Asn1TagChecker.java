/*
 * Maps numeric ASN.1 tag-class values to names for messages. checkContextTag accepts only class
 * 128 and builds an "Expected CONTEXT tag but found ..." text for any other class. describeTag
 * picks a bracketed prefix such as "[PRIVATE " and passes it with the tag number to
 * MessageFormatter.format.
 */
package app.core5;

import booking.compose.BundleUtils;
import nw.TaggedObjectRecord;
import textops.MessageFormatter;

public abstract class Asn1TagChecker {
    public static void checkContextTag(TaggedObjectRecord code) {
        int tagClass = code.tagClass;
        if (tagClass != 128) {
            String tagName;
            if (tagClass == 192) {
                tagName = "PRIVATE";
            } else if (tagClass != 64) {
                // Inside this branch tagClass is never 128, so any value besides 192 and 64, such
                // as 0, is named UNIVERSAL.
                tagName = tagClass != 128 ? "UNIVERSAL" : "CONTEXT";
            } else {
                tagName = "APPLICATION";
            }

            io.realm.d_2.t(BundleUtils.concat("Expected ", "CONTEXT", " tag but found ", tagName));
        }
    }

    public static String describeTag(int tagClass, int code) {
        String tagName;
        if (tagClass == 192) {
            tagName = "[PRIVATE ";
        } else if (tagClass != 64) {
            tagName = tagClass != 128 ? "[UNIVERSAL " : "[CONTEXT ";
        } else {
            tagName = "[APPLICATION ";
        }

        return MessageFormatter.format(code, tagName, "]");
    }
}
