/*
 * Furniture and Accessory each return their own constant from optionableType.
 */
package com.talrerel.osmose.core.model.enums.enums_3d;

/**
 * Kind of item in a configuration.
 */
public enum ModelType {
    accessory,
    furniture,
    shade
}
