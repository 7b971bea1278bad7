// NeoForge stand-in.
package net.neoforged.neoforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;

public class ItemTossEvent extends net.neoforged.bus.api.Event {
	private final ItemEntity entity;
	public ItemTossEvent(ItemEntity entity) { this.entity = entity; }
	public ItemEntity getEntity() { return entity; }
}
