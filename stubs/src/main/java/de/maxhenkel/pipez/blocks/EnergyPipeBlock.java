// Stand-in for Pipez's EnergyPipeBlock.
package de.maxhenkel.pipez.blocks;

public abstract class EnergyPipeBlock extends PipeBlock {
}
