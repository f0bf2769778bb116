/*
 * Implemented by Furniture and Accessory, which both return their own id from idAsParent.
 */
package com.talrerel.osmose.core.model.interfaces;

/**
 * An item that holds shades: the furniture or an accessory.
 */
public interface Modifiable {
    String rawReference();

    /**
     * The id under which a theme instance stores the items of this parent.
     */
    long idAsParent();
}
