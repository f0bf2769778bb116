package com.talrerel.osmose.core.model.objects.server;

/**
 * A variant of a furniture, such as its finish, chosen in the configuration.
 */
public record FurnitureVariant(String reference) { }
