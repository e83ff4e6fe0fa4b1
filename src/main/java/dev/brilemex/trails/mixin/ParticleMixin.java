/*
 * Runs at the start of every particle's getLightCoords. For particles that Trails has marked, it
 * returns a fixed light value and skips the normal light lookup.
 */
package dev.brilemex.trails.mixin;

import dev.brilemex.trails.Trails;

import net.minecraft.client.particle.Particle;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Draws our trail particles at full block and sky light.
 */
@Mixin(Particle.class)
abstract class ParticleMixin {
    @Inject(method = "getLightCoords", at = @At("HEAD"), cancellable = true)
    private void brilemex_trails$glow(float partialTick, CallbackInfoReturnable<Integer> cir) {
        if (Trails.glows((Particle) (Object) this)) {
            // Light values are packed with the block level in bits 4–7 and the sky level in bits
            // 20–23. That gives 15728880 here, which is 15 for both.
            cir.setReturnValue(15 << 20 | 15 << 4);
        }
    }
}
