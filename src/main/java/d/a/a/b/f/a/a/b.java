package d.a.a.b.f.a.a;

import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

/**
 * Shade references lookup used by OptionManager.preComputeStrings.
 */
public final class b implements d.a.a.b.g.h.f<Object, String, String, String> {
    public static final b a = new b();

    @Override
    public String a(Object themeItems, String filter, String reject) {
        return OptionManager.k(themeItems, filter, reject);
    }
}
