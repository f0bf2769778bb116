/*
 * Wraps OptionManager.parentShadeFamilies as a TriFunction, passing theme items, filter and reject
 * straight through and returning its result.
 */
package d.a.a.b.f.a.a;

import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

import d.a.a.b.g.h.TriFunction;

/**
 * Parent shade families lookup used by OptionManager.preComputeStrings.
 */
public final class ParentShadeFamiliesLookup implements TriFunction<Object, String, String, String> {
    /**
     * Holds no fields, so this one instance is shared.
     */
    public static final ParentShadeFamiliesLookup INSTANCE = new ParentShadeFamiliesLookup();

    @Override
    public String apply(Object themeItems, String filter, String reject) {
        return OptionManager.parentShadeFamilies(themeItems, filter, reject);
    }
}
