/*
 * Adapts OptionManager.ownShadeCategories to a TriFunction, forwarding theme items, filter and
 * reject as given and returning its string.
 */
package d.a.a.b.f.a.a;

import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

import d.a.a.b.g.h.TriFunction;

/**
 * Own shade categories lookup used by OptionManager.preComputeStrings.
 */
public final class OwnShadeCategoriesLookup implements TriFunction<Object, String, String, String> {
    /**
     * Stateless, so a single shared instance serves every caller.
     */
    public static final OwnShadeCategoriesLookup INSTANCE = new OwnShadeCategoriesLookup();

    @Override
    public String apply(Object themeItems, String filter, String reject) {
        return OptionManager.ownShadeCategories(themeItems, filter, reject);
    }
}
