// Stand-in for Amplituda's AmplitudaException (not served): an audio file could not be decoded.
package linc.com.amplituda.exceptions;

public class AmplitudaException extends Exception {
    public AmplitudaException(String message) {
        super(message);
    }

    public AmplitudaException(String message, Throwable cause) {
        super(message, cause);
    }
}
