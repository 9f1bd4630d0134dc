// Stand-in for Pipez's GasPipeRenderer.
package de.maxhenkel.pipez.blocks.tileentity.render;

import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class GasPipeRenderer implements BlockEntityRenderer<PipeLogicTileEntity> {

    public GasPipeRenderer(BlockEntityRendererProvider.Context context) {
    }
}
