package d.a.a.b.f.a.a;

import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

/**
 * Shade families lookup used by OptionManager.preComputeStrings.
 */
public final class l implements d.a.a.b.g.h.f<Object, String, String, String> {
    public static final l a = new l();

    @Override
    public String a(Object themeItems, String filter, String reject) {
        return OptionManager.m(themeItems, filter, reject);
    }
}
