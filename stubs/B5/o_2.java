// Stands in for Kotlin's kotlin.Result (boxed) under its obfuscated name: a value or a failure.
package B5;

public final class o_2 {
    /** The value, or a Failure holding the exception. */
    public final Object a;

    public o_2(Object value) {
        this.a = value;
    }

    public static o_2 success(Object value) {
        return new o_2(value);
    }

    public static o_2 failure(Throwable exception) {
        return new o_2(new Failure(exception));
    }

    public boolean isSuccess() {
        return !(a instanceof Failure);
    }

    public Throwable exceptionOrNull() {
        return a instanceof Failure ? ((Failure) a).exception : null;
    }

    @Override
    public String toString() {
        return a instanceof Failure ? "Failure(" + ((Failure) a).exception + ")" : "Success(" + a + ")";
    }

    public static final class Failure {
        public final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
