/*
 * Exposes OptionManager.allShadeReferences through the TriFunction interface, handing over theme
 * items, filter and reject untouched and returning its string.
 */
package d.a.a.b.f.a.a;

import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

import d.a.a.b.g.h.TriFunction;

/**
 * All shade references lookup used by OptionManager.preComputeStrings.
 */
public final class AllShadeReferencesLookup implements TriFunction<Object, String, String, String> {
    /**
     * No state is kept, so every caller can share this instance.
     */
    public static final AllShadeReferencesLookup INSTANCE = new AllShadeReferencesLookup();

    @Override
    public String apply(Object themeItems, String filter, String reject) {
        return OptionManager.allShadeReferences(themeItems, filter, reject);
    }
}
