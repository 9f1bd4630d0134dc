// Stand-in for Pipez's Upgrade.
package de.maxhenkel.pipez;

public enum Upgrade {
    ULTIMATE
}
