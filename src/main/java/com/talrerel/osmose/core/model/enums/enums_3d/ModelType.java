package com.talrerel.osmose.core.model.enums.enums_3d;

/**
 * Kind of item in a configuration. OptionManager relies on shade being ordinal 2.
 */
public enum ModelType {
    accessory,
    furniture,
    shade
}
