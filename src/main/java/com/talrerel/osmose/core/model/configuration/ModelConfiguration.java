/*
 * Holds two static switches shared by every caller; they start false and hold for the whole
 * process until changed, so set them before use.
 */
package com.talrerel.osmose.core.model.configuration;

/**
 * Global settings, set by the library's caller.
 */
public final class ModelConfiguration {
    /**
     * Turns on OptionManager.optionMatching, the preview of the furniture option a shade brings.
     */
    public static boolean isShadePriceLinkedToFurnitureOption;
    /**
     * Shades on zones that are not overridable then count in no shade lookup.
     */
    public static boolean areNonOverridableZoneIgnoredForPrice;

    private ModelConfiguration() { }
}
