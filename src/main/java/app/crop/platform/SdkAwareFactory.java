/*
 * Chooses which RandomSource implementation createProvider returns, based on the Android SDK
 * level. SdkVersion reads that level once by reflection in its static initializer, so the class
 * also loads where android.os.Build is absent.
 */
package app.crop.platform;

import util.LegacyProvider;
import util.RandomSource;
import ee.ModernProvider;
import yd.BaseProviderFactory;

public class SdkAwareFactory extends BaseProviderFactory {

    @Override
    public RandomSource createProvider() {
        // A null level, as on a plain JVM, picks ModernProvider, as does 34 or above; 33 and below
        // get LegacyProvider.
        boolean useModern = SdkVersion.SDK_INT == null || SdkVersion.SDK_INT >= 34;
        return useModern
            ? new ModernProvider()
            : new LegacyProvider();
    }

    public static final class SdkVersion {

        // Build.VERSION.SDK_INT read via reflection; null when unavailable or not positive.
        public static final Integer SDK_INT;

        static {
            Integer sdkInt = null;
            try {
                Class<?> buildClass = Class.forName("android.os.Build$VERSION");
                Object value = buildClass.getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    sdkInt = (Integer) value;
                }
            } catch (Throwable ignored) {
            }
            // A reflected value of 0 or less is stored as null.
            SDK_INT = (sdkInt != null && sdkInt > 0) ? sdkInt : null;
        }
    }
}
