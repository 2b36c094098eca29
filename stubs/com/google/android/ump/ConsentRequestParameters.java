// Stand-in for Google UMP consent (not served): no consent is required here, so ads may be requested and no form is shown.
package com.google.android.ump;

public class ConsentRequestParameters {
    ConsentRequestParameters() {}

    public static class Builder {
        public ConsentRequestParameters build() { return new ConsentRequestParameters(); }
    }
}
