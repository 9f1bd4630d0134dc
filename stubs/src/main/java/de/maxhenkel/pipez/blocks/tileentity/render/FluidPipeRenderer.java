// Stand-in for Pipez's FluidPipeRenderer.
package de.maxhenkel.pipez.blocks.tileentity.render;

import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class FluidPipeRenderer implements BlockEntityRenderer<PipeLogicTileEntity> {

    public FluidPipeRenderer(BlockEntityRendererProvider.Context context) {
    }
}
