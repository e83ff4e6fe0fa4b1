package dev.brilemex.trails.mixin;

import dev.brilemex.trails.Trails;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Runs the trail tracker at the end of each client tick. */
@Mixin(Minecraft.class)
abstract class MinecraftMixin {
    /**
     * Runs after the vanilla tick body, so entity positions already hold this tick's movement.
     */
    @Inject(method = "tick()V", at = @At("TAIL"))
    private void brilemex_trails$tick(CallbackInfo ci) {
        // The cast is valid because the mixin is applied to Minecraft itself.
        Trails.tick((Minecraft) (Object) this);
    }
}
