// Stand-in for Firebase Remote Config's settings (not served): the fetch interval the code sets has
// no use here, where only the defaults are served.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {

    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(); }
    }
}
