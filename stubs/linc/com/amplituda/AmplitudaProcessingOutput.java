// Stand-in for Amplituda's processing output (not served): the result or the decoding error.
package linc.com.amplituda;

import linc.com.amplituda.exceptions.AmplitudaException;

public class AmplitudaProcessingOutput<T> {
    private final AmplitudaResult<T> result;
    private final AmplitudaException error;

    AmplitudaProcessingOutput(AmplitudaResult<T> result, AmplitudaException error) {
        this.result = result;
        this.error = error;
    }

    public AmplitudaResult<T> get() throws AmplitudaException {
        if (error != null) {
            throw error;
        }
        return result;
    }
}
