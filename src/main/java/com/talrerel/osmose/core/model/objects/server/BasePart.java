/*
 * Adds to an item the target it sits on and the target it is compatible with, both fixed at
 * construction. P lets copy return the concrete part type, so Accessory.copy gives an Accessory
 * without a cast.
 */
package com.talrerel.osmose.core.model.objects.server;

import com.talrerel.osmose.core.model.enums.enums_3d.ModelType;

/**
 * A part put on a target of its parent: a shade or an accessory.
 *
 * @param <T> the type of the target the part is put on
 * @param <P> the part's own type, returned by copy
 */
public abstract class BasePart<T extends BaseTarget, P extends BasePart<T, P>> extends BaseItem {
    private final T parentTarget;
    private final Relationship relationship;

    protected BasePart(long id, Catalog catalog, T parentTarget, BaseTarget compatibility) {
        super(id, catalog);
        this.parentTarget = parentTarget;
        // The compatibility target is wrapped once in a Relationship record and does not change
        // afterwards.
        this.relationship = new Relationship(compatibility);
    }

    public ModelType partType() {
        return optionableType();
    }

    public T parentTarget() {
        return parentTarget;
    }

    public Relationship relationship() {
        return relationship;
    }

    /**
     * A copy outside any configuration, whose manager holds this part's candidates and selection.
     */
    public abstract P copy();

    /**
     * compatibility is the target the part is compatible with.
     */
    public record Relationship(BaseTarget compatibility) { }
}
