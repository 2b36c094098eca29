// Stand-in for Amplituda's result (not served): the amplitudes computed for one input.
package linc.com.amplituda;

import java.util.ArrayList;
import java.util.List;

public class AmplitudaResult<T> {
    private final List<Integer> amplitudes;

    AmplitudaResult(List<Integer> amplitudes) {
        this.amplitudes = amplitudes;
    }

    public List<Integer> amplitudesAsList() {
        return new ArrayList<>(amplitudes);
    }
}
