/*
 * Exposes OptionManager.parentShadeReferences as a TriFunction, handing theme items, filter and
 * reject over unchanged and returning the computed string.
 */
package d.a.a.b.f.a.a;

import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

import d.a.a.b.g.h.TriFunction;

/**
 * Parent shade references lookup used by OptionManager.preComputeStrings.
 */
public final class ParentShadeReferencesLookup implements TriFunction<Object, String, String, String> {
    /**
     * No state is kept, so all callers share this instance.
     */
    public static final ParentShadeReferencesLookup INSTANCE = new ParentShadeReferencesLookup();

    @Override
    public String apply(Object themeItems, String filter, String reject) {
        return OptionManager.parentShadeReferences(themeItems, filter, reject);
    }
}
