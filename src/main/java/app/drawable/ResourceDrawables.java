/*
 * Loads a drawable resource from a target context, trying AppCompat first and falling back to
 * ResourcesCompat with an explicit theme when AppCompat is switched off, absent from the classpath
 * or cannot find the resource.
 */
package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class ResourceDrawables {

    /**
     * Read and written across threads; once cleared after a NoClassDefFoundError, later calls skip
     * AppCompat unless something sets it back to true.
     */
    public static volatile boolean useAppCompatDrawables = true;

    @Nullable
    @SuppressWarnings("UnnecessaryParentheses")
    public static Drawable loadDrawable(@NonNull Context context,
                                        @NonNull Context targetContext,
                                        @DrawableRes int id,
                                        @Nullable Resources.Theme theme) {
        try {

            if (useAppCompatDrawables) {
                // A given theme is applied by wrapping the target context, so themed attributes
                // inside the drawable resolve against that theme.
                return AppCompatResources.getDrawable(theme != null ? new ContextThemeWrapper(targetContext, theme) : targetContext, id);
            }
        } catch (NoClassDefFoundError e) {
            useAppCompatDrawables = false;
        } catch (IllegalStateException e) {
            // Rethrow for our own package, otherwise load straight from the target context
            if (!context.getPackageName().equals(targetContext.getPackageName())) {
                return ContextCompat.getDrawable(targetContext, id);
            }
            throw e;
        } catch (Resources.NotFoundException e) {
            // Fall back to the lookup below
        }

        // With no theme given, the fallback lookup uses the target context's own theme.
        if (theme == null) {
            theme = targetContext.getTheme();
        }
        return ResourcesCompat.getDrawable(targetContext.getResources(), id, theme);
    }
}
