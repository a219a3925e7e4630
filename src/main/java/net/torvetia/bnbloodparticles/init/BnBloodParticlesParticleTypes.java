/*
 * Declares 45 particle types in the game's particle-type registry under the bnbloodparticles
 * namespace: fifteen base effects, then the same fifteen names with an _hd suffix, then again with
 * a _cubic suffix. Each field holds a RegistryObject handle. The type behind each handle is built
 * by its supplier only when the deferred register runs during registration. The client-side
 * provider setup reads these handles with get(), so it depends on registration having already
 * finished.
 */
package net.torvetia.bnbloodparticles.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Touching REGISTRY, for example to attach it to the mod bus, loads this class and runs every
 * field initializer below. That queues all entries before registration, which matters because
 * DeferredRegister rejects entries added after the registry event has fired.
 */
public class BnBloodParticlesParticleTypes {
	/**
	 * Must stay above the fields that use it, because static initializers run top to bottom and
	 * any earlier field would see REGISTRY still null. The namespace becomes the first half of
	 * every id: "bloody_splatter" becomes bnbloodparticles:bloody_splatter, and the client looks
	 * for that particle's definition at assets/bnbloodparticles/particles/bloody_splatter.json.
	 */
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "bnbloodparticles");
	/**
	 * Names must be unique lowercase resource paths within the namespace, and registering the same
	 * name twice in this register is refused. The supplier runs once, at registration, not when
	 * the class loads. The false argument leaves the particle subject to the client's particle
	 * limiting instead of always spawning it.
	 */
	public static final RegistryObject<SimpleParticleType> BLOODY_SPLATTER = REGISTRY.register("bloody_splatter", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> BLOODY_SPLATTER_SMALL = REGISTRY.register("bloody_splatter_small", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> BLOODY_SPLATTER_BIG_PART = REGISTRY.register("bloody_splatter_big_part", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> MAGMA_SPLATTER = REGISTRY.register("magma_splatter", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> WITHER_SPLATTER = REGISTRY.register("wither_splatter", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SKELETAL_SPLATTER = REGISTRY.register("skeletal_splatter", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SLIME_SPLATTER = REGISTRY.register("slime_splatter", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> CREEPER_SPLATTER = REGISTRY.register("creeper_splatter", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> ENDER_BLOOD = REGISTRY.register("ender_blood", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> ENDER_SPLATTER = REGISTRY.register("ender_splatter", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> IRON_DUST = REGISTRY.register("iron_dust", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SNOW_P = REGISTRY.register("snow_p", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> WARDEN_RP = REGISTRY.register("warden_rp", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> WARDEN_SP = REGISTRY.register("warden_sp", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> WARDEN_BP = REGISTRY.register("warden_bp", () -> new SimpleParticleType(false));
	/**
	 * The _hd group repeats the base names in the same order. Each entry is still a distinct
	 * registry id with its own definition file, so sharing a base name gives it no textures or
	 * behavior of its own.
	 */
	public static final RegistryObject<SimpleParticleType> BLOODY_SPLATTER_HD = REGISTRY.register("bloody_splatter_hd", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> BLOODY_SPLATTER_SMALL_HD = REGISTRY.register("bloody_splatter_small_hd", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> BLOODY_SPLATTER_BIG_PART_HD = REGISTRY.register("bloody_splatter_big_part_hd", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> MAGMA_SPLATTER_HD = REGISTRY.register("magma_splatter_hd", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> WITHER_SPLATTER_HD = REGISTRY.register("wither_splatter_hd", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SKELETAL_SPLATTER_HD = REGISTRY.register("skeletal_splatter_hd", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SLIME_SPLATTER_HD = REGISTRY.register("slime_splatter_hd", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> CREEPER_SPLATTER_HD = REGISTRY.register("creeper_splatter_hd", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> ENDER_BLOOD_HD = REGISTRY.register("ender_blood_hd", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> ENDER_SPLATTER_HD = REGISTRY.register("ender_splatter_hd", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> IRON_DUST_HD = REGISTRY.register("iron_dust_hd", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SNOW_P_HD = REGISTRY.register("snow_p_hd", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> WARDEN_RP_HD = REGISTRY.register("warden_rp_hd", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> WARDEN_SP_HD = REGISTRY.register("warden_sp_hd", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> WARDEN_BP_HD = REGISTRY.register("warden_bp_hd", () -> new SimpleParticleType(false));
	/**
	 * The _cubic group lists the same fifteen names in a different order from the two groups
	 * above. Order within the register does not affect lookups, which go by name or through these
	 * fields.
	 */
	public static final RegistryObject<SimpleParticleType> BLOODY_SPLATTER_CUBIC = REGISTRY.register("bloody_splatter_cubic", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> BLOODY_SPLATTER_SMALL_CUBIC = REGISTRY.register("bloody_splatter_small_cubic", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> BLOODY_SPLATTER_BIG_PART_CUBIC = REGISTRY.register("bloody_splatter_big_part_cubic", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SKELETAL_SPLATTER_CUBIC = REGISTRY.register("skeletal_splatter_cubic", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> MAGMA_SPLATTER_CUBIC = REGISTRY.register("magma_splatter_cubic", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> IRON_DUST_CUBIC = REGISTRY.register("iron_dust_cubic", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> ENDER_BLOOD_CUBIC = REGISTRY.register("ender_blood_cubic", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> ENDER_SPLATTER_CUBIC = REGISTRY.register("ender_splatter_cubic", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> CREEPER_SPLATTER_CUBIC = REGISTRY.register("creeper_splatter_cubic", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> WITHER_SPLATTER_CUBIC = REGISTRY.register("wither_splatter_cubic", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> WARDEN_RP_CUBIC = REGISTRY.register("warden_rp_cubic", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> WARDEN_SP_CUBIC = REGISTRY.register("warden_sp_cubic", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> WARDEN_BP_CUBIC = REGISTRY.register("warden_bp_cubic", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SNOW_P_CUBIC = REGISTRY.register("snow_p_cubic", () -> new SimpleParticleType(false));
	/**
	 * RegistryObject.get() on this or any other field throws until the registry event has filled
	 * it in. Client code must therefore read these handles only after registration, as the
	 * provider event does.
	 */
	public static final RegistryObject<SimpleParticleType> SLIME_SPLATTER_CUBIC = REGISTRY.register("slime_splatter_cubic", () -> new SimpleParticleType(false));
}
