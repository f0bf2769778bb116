/*
 * Adapts OptionManager.allShadeCategories to a TriFunction, passing theme items, filter and reject
 * through unchanged and returning its string.
 */
package d.a.a.b.f.a.a;

import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

import d.a.a.b.g.h.TriFunction;

/**
 * All shade categories lookup used by OptionManager.preComputeStrings.
 */
public final class AllShadeCategoriesLookup implements TriFunction<Object, String, String, String> {
    /**
     * Holds no state, so this one shared instance serves every caller.
     */
    public static final AllShadeCategoriesLookup INSTANCE = new AllShadeCategoriesLookup();

    @Override
    public String apply(Object themeItems, String filter, String reject) {
        return OptionManager.allShadeCategories(themeItems, filter, reject);
    }
}
