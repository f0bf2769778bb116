/*
 * Keeps one furniture plus its accessories and shades by id, and binds each item it holds so that
 * the item can reach the rest through BaseItem. Storing binds, removing a shade unbinds, and copy
 * rebuilds the whole set from item copies. Both maps keep insertion order, so items are listed in
 * the order their ids were first stored.
 */
package com.talrerel.osmose.core.model.objects.runtime;

import com.talrerel.osmose.core.model.objects.server.Accessory;
import com.talrerel.osmose.core.model.objects.server.BasePart;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.Furniture;
import com.talrerel.osmose.core.model.objects.server.Shade;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One module: a furniture with its accessories and shades, by id, from one catalog.
 */
public class Configuration {
    private final Catalog catalog;
    private final Furniture furniture;
    private final Map<Long, Accessory> accessories = new LinkedHashMap<>();
    private final Map<Long, Shade> shades = new LinkedHashMap<>();

    public Configuration(Catalog catalog, Furniture furniture) {
        this.catalog = catalog;
        this.furniture = furniture;
        // Binding here lets the furniture find its accessories and shades; a configuration without
        // furniture is allowed and skips the binding.
        if (furniture != null) furniture.bind(this);
    }

    /**
     * A configuration whose items are copies bound to it, so that changing it leaves this one as
     * it is.
     */
    public Configuration copy() {
        // Each copy is stored in the new configuration and so bound to it, while the originals
        // stay bound to this one.
        final Configuration copy = new Configuration(catalog, furniture != null ? furniture.copy() : null);
        for (Accessory accessory : accessories.values()) copy.storeDisplayedPart(accessory.copy());
        for (Shade shade : shades.values()) copy.storeDisplayedPart(shade.copy());
        return copy;
    }

    public boolean hasFurniture() {
        return furniture != null;
    }

    public Furniture furniture() {
        return furniture;
    }

    public Catalog requireCatalog() {
        if (catalog == null) throw new IllegalStateException("The configuration has no catalog");
        return catalog;
    }

    public Map<Long, Shade> shades() {
        return shades;
    }

    public Map<Long, Accessory> accessories() {
        return accessories;
    }

    /**
     * Stores a shade or an accessory, replacing the one with the same id.
     */
    public void storeDisplayedPart(BasePart<?, ?> part) {
        // Anything that is not a Shade is cast to Accessory, so only those two kinds of part may
        // be passed.
        if (part instanceof Shade shade) shades.put(shade.id(), shade);
        else accessories.put(part.id(), (Accessory) part);
        part.bind(this);
    }

    public void removeShade(Shade shade) {
        shades.remove(shade.id());
        shade.bind(null);
    }
}
