// Stand-in for Forge (stubs/, not Forge's code): holds the game's event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game's bus. The host sets a new one each time it loads the game. */
    public static IEventBus EVENT_BUS = new EventBus();
}
