package d.a.a.b.f.a.a;

import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

/**
 * Shade categories lookup used by OptionManager.preComputeStrings.
 */
public final class g implements d.a.a.b.g.h.f<Object, String, String, String> {
    public static final g a = new g();

    @Override
    public String a(Object themeItems, String filter, String reject) {
        return OptionManager.l(themeItems, filter, reject);
    }
}
