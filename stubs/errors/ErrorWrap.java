// Stand-in for Kotlin's createFailure under its obfuscated name.
package errors;

import results.FailureResult;

public final class ErrorWrap {
    public static Object failureOf(Throwable exception) {
        return new FailureResult(exception);
    }
}
