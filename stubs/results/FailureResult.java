// Stand-in for Kotlin's Result.Failure under its obfuscated name: a failed outcome and its cause.
package results;

public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
