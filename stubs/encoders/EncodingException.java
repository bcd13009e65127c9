// Stand-in for Firebase encoders' EncodingException: a value could not be encoded.
package encoders;

public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
