// Stand-in for Pipez's GasPipeBlock.
package de.maxhenkel.pipez.blocks;

public abstract class GasPipeBlock extends PipeBlock {
}
