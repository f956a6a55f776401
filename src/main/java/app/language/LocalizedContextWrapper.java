/*
 * LocaleManager.attachLanguage builds this around its locale-updated context, with the resource
 * configuration it read after the update and an empty AppCompat theme.
 */
package app.language;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.view.ContextThemeWrapper;

import kotlin.jvm.internal.Ref.ObjectRef;

// Forces the captured configuration onto any override configuration applied to this context
public final class LocalizedContextWrapper extends ContextThemeWrapper {
    private final Configuration overrideConfiguration;

    public LocalizedContextWrapper(ObjectRef<Context> context, Configuration overrideConfiguration, int themeRes) {
        super(context.element, themeRes);
        this.overrideConfiguration = overrideConfiguration;
    }

    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        // setTo overwrites the passed object in place, so the caller's values, locale included,
        // are replaced before the superclass stores it; null passes through.
        if (configuration != null) {
            configuration.setTo(this.overrideConfiguration);
        }
        super.applyOverrideConfiguration(configuration);
    }
}
