/*
 * Identifies a target by targetId, the number theme lookups key zones by, and carries one flag
 * fixed at construction.
 */
package com.talrerel.osmose.core.model.objects.server;

/**
 * A place that parts are put on or are compatible with.
 */
public class BaseTarget {
    public final long targetId;
    private final boolean autoApplyEverywhere;

    public BaseTarget(long targetId, boolean autoApplyEverywhere) {
        this.targetId = targetId;
        this.autoApplyEverywhere = autoApplyEverywhere;
    }

    /**
     * A part put here replaces the parts of the same compatibility target.
     */
    public boolean autoApplyEverywhere() {
        return autoApplyEverywhere;
    }
}
