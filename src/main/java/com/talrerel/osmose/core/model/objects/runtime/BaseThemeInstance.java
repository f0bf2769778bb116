/*
 * Stores shade descriptions per zone and parent, so that an item shown outside a configuration can
 * still answer shade lookups. store and itemOnTargetIdsOnly build the same two-part key, zone
 * target id first and parent id second, and a lookup relies on that key comparing by value.
 */
package com.talrerel.osmose.core.model.objects.runtime;

import com.talrerel.osmose.core.model.objects.server.Shade;
import com.talrerel.osmose.core.model.objects.server.Zone;

import d.a.a.b.g.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A theme: the shade items to show on each zone of an item shown outside a configuration.
 */
public class BaseThemeInstance {
    /**
     * Keyed by (zone target id, parent id).
     */
    private final Map<Pair<Long, Long>, ThemeItem> items = new HashMap<>();

    /**
     * Stores item on zone for the parent whose idAsParent is parentId.
     */
    public void store(Zone zone, long parentId, ThemeItem item) {
        items.put(new Pair<>(zone.targetId, parentId), item);
    }

    /**
     * The item stored for that zone's id and that parent id, or null.
     */
    public ThemeItem itemOnTargetIdsOnly(Zone zone, long parentId) {
        return items.get(new Pair<>(zone.targetId, parentId));
    }

    public record ThemeItem(String rawReference, Set<String> categories, String family) {
        public static ThemeItem of(Shade shade) {
            // Takes the reference, categories and family from the shade, so the stored item holds
            // no Shade.
            return new ThemeItem(shade.reference(), shade.categories(), shade.family());
        }
    }
}
