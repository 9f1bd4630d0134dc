// Stand-in for Pipez's ItemData.
package de.maxhenkel.pipez.datacomponents;

public class ItemData {
}
