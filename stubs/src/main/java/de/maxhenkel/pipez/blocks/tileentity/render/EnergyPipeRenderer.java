// Stand-in for Pipez's EnergyPipeRenderer.
package de.maxhenkel.pipez.blocks.tileentity.render;

import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class EnergyPipeRenderer implements BlockEntityRenderer<PipeLogicTileEntity> {

    public EnergyPipeRenderer(BlockEntityRendererProvider.Context context) {
    }
}
