// Stand-in for Forge (stubs/, not Forge's code): the registry step, posted by the host on each mod bus.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
