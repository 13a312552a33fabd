/*
 * Tells protobuf's enum checks whether an int is a defined LogSeverity number, by asking
 * LogSeverity to resolve it and testing for null.
 */
package app.logging;

import com.google.logging.type.LogSeverity;
import com.google.protobuf.Internal;

public final class LogSeverityVerifier implements Internal.EnumVerifier {
    public static final LogSeverityVerifier INSTANCE = new LogSeverityVerifier();

    @Override
    public final boolean isInRange(int value) {
        return LogSeverity.forNumber(value) != null;
    }
}
