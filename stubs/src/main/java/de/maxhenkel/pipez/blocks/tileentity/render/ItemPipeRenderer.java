// Stand-in for Pipez's ItemPipeRenderer.
package de.maxhenkel.pipez.blocks.tileentity.render;

import de.maxhenkel.pipez.blocks.tileentity.PipeLogicTileEntity;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class ItemPipeRenderer implements BlockEntityRenderer<PipeLogicTileEntity> {

    public ItemPipeRenderer(BlockEntityRendererProvider.Context context) {
    }
}
