/*
 * Exposes OptionManager.ownShadeReferences through a TriFunction, handing theme items, filter and
 * reject over untouched and returning its string.
 */
package d.a.a.b.f.a.a;

import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

import d.a.a.b.g.h.TriFunction;

/**
 * Own shade references lookup used by OptionManager.preComputeStrings.
 */
public final class OwnShadeReferencesLookup implements TriFunction<Object, String, String, String> {
    /**
     * Carries no state, so every caller can use this instance.
     */
    public static final OwnShadeReferencesLookup INSTANCE = new OwnShadeReferencesLookup();

    @Override
    public String apply(Object themeItems, String filter, String reject) {
        return OptionManager.ownShadeReferences(themeItems, filter, reject);
    }
}
