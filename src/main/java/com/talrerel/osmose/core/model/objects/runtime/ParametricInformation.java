/*
 * Holds two sizes fixed in the constructor; the example gives the cabinet height 180 and
 * computedIndividualDoorWidth 400.
 */
package com.talrerel.osmose.core.model.objects.runtime;

/**
 * Dimensions of the furniture or an accessory, in millimetres.
 */
public class ParametricInformation {
    public final int height;
    public final int computedIndividualDoorWidth;

    public ParametricInformation(int height, int computedIndividualDoorWidth) {
        this.height = height;
        this.computedIndividualDoorWidth = computedIndividualDoorWidth;
    }
}
