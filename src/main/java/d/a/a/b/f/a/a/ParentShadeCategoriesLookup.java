/*
 * Adapts OptionManager.parentShadeCategories to a TriFunction, forwarding theme items, filter and
 * reject without change and returning the computed string.
 */
package d.a.a.b.f.a.a;

import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

import d.a.a.b.g.h.TriFunction;

/**
 * Parent shade categories lookup used by OptionManager.preComputeStrings.
 */
public final class ParentShadeCategoriesLookup implements TriFunction<Object, String, String, String> {
    /**
     * Stateless, so a single shared instance serves all callers.
     */
    public static final ParentShadeCategoriesLookup INSTANCE = new ParentShadeCategoriesLookup();

    @Override
    public String apply(Object themeItems, String filter, String reject) {
        return OptionManager.parentShadeCategories(themeItems, filter, reject);
    }
}
