// Stand-in for Pipez's Pair.
package de.maxhenkel.pipez.corelib.helpers;

public record Pair<K, V>(K getKey, V getValue) {
}
