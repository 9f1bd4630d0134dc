// Stand-in for Pipez's UniversalPipeRenderer.
package de.maxhenkel.pipez.blocks.tileentity.render;

import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class UniversalPipeRenderer implements BlockEntityRenderer<PipeLogicTileEntity> {

    public UniversalPipeRenderer(BlockEntityRendererProvider.Context context) {
    }
}
