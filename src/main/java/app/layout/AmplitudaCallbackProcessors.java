package app.layout;

import processing.AmplitudaProcessor;
import processing.ProcessorsProvider;

import processors.SampleProcessor;

/**
 * The role taken out of app.layout.AmplitudaCallback: its createProcessors(), a factory that
 * returns one new SampleProcessor each call. Its interface and types
 * (processing.ProcessorsProvider, processing.AmplitudaProcessor, processors.SampleProcessor) are a
 * library's, not identifiable from the file; they are in no file of the tree and no served
 * library (the Amplituda stand-in has none of them), so it stays out of the build (see
 * README.md).
 */
public final class AmplitudaCallbackProcessors implements ProcessorsProvider {
    @Override
    public AmplitudaProcessor[] createProcessors() {
        // Returns a new array and a new SampleProcessor on every call, so callers never share
        // processor state.
        return new AmplitudaProcessor[] { new SampleProcessor() };
    }
}
