// Stand-in for Pipez's FluidPipeBlock.
package de.maxhenkel.pipez.blocks;

public abstract class FluidPipeBlock extends PipeBlock {
}
