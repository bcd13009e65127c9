// Stand-in for protobuf's CodedOutputStream.OutOfSpaceException family: a failed write.
package proto;

import java.io.IOException;

public class EncodingException extends IOException {
    public EncodingException(Throwable cause) {
        super(cause);
    }
}
