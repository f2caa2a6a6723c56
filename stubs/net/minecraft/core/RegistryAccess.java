// Stand-in for Minecraft's RegistryAccess (the host is not available here): the server's registries, passed on and never read.
package net.minecraft.core;

public class RegistryAccess {
}
