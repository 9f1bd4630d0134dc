// Stand-in for Pipez's UniversalPipeBlock.
package de.maxhenkel.pipez.blocks;

public abstract class UniversalPipeBlock extends PipeBlock {
}
