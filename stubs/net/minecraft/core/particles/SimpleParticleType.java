// Stand-in for Minecraft's SimpleParticleType (the host is not available here): a particle kind by id.
package net.minecraft.core.particles;

public record SimpleParticleType(String id) {
}
