// Stand-in for Firebase encoders' ValueEncoder: turns a value into one JSON string.
package json;

public interface ValueEncoder {
    String encode(Object value);
}
