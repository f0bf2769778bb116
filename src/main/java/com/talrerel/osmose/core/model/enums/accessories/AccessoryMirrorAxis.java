/*
 * The three axes on which an accessory can be mirrored.
 */
package com.talrerel.osmose.core.model.enums.accessories;

public enum AccessoryMirrorAxis {
    MIRROR_X,
    MIRROR_Y,
    MIRROR_Z
}
