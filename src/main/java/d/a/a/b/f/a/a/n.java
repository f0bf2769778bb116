package d.a.a.b.f.a.a;

import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

/**
 * Shade categories lookup used by OptionManager.preComputeStrings.
 */
public final class n implements d.a.a.b.g.h.f<Object, String, String, String> {
    public static final n a = new n();

    @Override
    public String a(Object themeItems, String filter, String reject) {
        return OptionManager.e(themeItems, filter, reject);
    }
}
