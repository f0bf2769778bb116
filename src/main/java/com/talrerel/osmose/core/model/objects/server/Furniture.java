/*
 * Models the furniture at the root of a configuration: it has no parent, is never mirrored and
 * answers linkedFurniture with itself, even when unbound. Its reference serves both as its own
 * reference and as its raw reference as a parent. Its zones are where the configuration's shades
 * find it through shadesOnItem.
 */
package com.talrerel.osmose.core.model.objects.server;

import com.talrerel.osmose.core.model.enums.accessories.AccessoryMirrorAxis;
import com.talrerel.osmose.core.model.enums.enums_3d.ModelType;
import com.talrerel.osmose.core.model.interfaces.Modifiable;
import com.talrerel.osmose.core.model.interfaces.Optionable;
import com.talrerel.osmose.core.model.objects.runtime.ParametricInformation;

import java.util.Collection;
import java.util.List;

/**
 * The furniture of a configuration, in its chosen variant.
 */
public class Furniture extends BaseItem implements Modifiable {
    private final String reference;
    private final FurnitureVariant variant;
    private final List<Zone> zones;
    private final ParametricInformation parametricInformation;

    public Furniture(long id, Catalog catalog, String reference, FurnitureVariant variant, List<Zone> zones,
                     ParametricInformation parametricInformation) {
        super(id, catalog);
        this.reference = reference;
        this.variant = variant;
        this.zones = zones;
        this.parametricInformation = parametricInformation;
    }

    public Furniture copy() {
        // The copy shares the variant, zones and sizes, starts unbound and gets the manager's
        // state through copyOf; Configuration.copy then binds it.
        return copyOf(new Furniture(id(), catalog(), reference, variant, zones, parametricInformation));
    }

    public String reference() {
        return reference;
    }

    @Override
    public String rawReference() {
        return reference;
    }

    @Override
    public long idAsParent() {
        return id();
    }

    @Override
    public ModelType optionableType() {
        return ModelType.furniture;
    }

    @Override
    public Furniture linkedFurniture() {
        // Unlike BaseItem's version this needs no configuration, so an unbound furniture still
        // links to itself.
        return this;
    }

    @Override
    public Optionable parentOptionable() {
        return null;
    }

    @Override
    public FurnitureVariant furnitureVariant() {
        return variant;
    }

    @Override
    public ParametricInformation parametricInformation() {
        return parametricInformation;
    }

    @Override
    public boolean isMirrored(AccessoryMirrorAxis... axes) {
        // Always false, whatever axes are given.
        return false;
    }

    @Override
    public Collection<Zone> zones() {
        return zones;
    }
}
