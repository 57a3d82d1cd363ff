/*
 * Puts a block item in a player's helmet slot, with one static method per block and one that only
 * empties the slot. Each method takes the player's inventory and overwrites the helmet slot
 * directly, so whatever was worn before is replaced rather than moved into the inventory. Some
 * methods first build dyed leather chestplate, leggings and boots, with one colour shared by all
 * three pieces. The methods keep no state of their own, so they can be called in any order.
 */
package fr.bribemex;

import java.util.Random;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class Hats {
	/**
	 * Drawn once per Hats instance in the range 0 to 254, because the bound given to nextInt is
	 * exclusive.
	 */
	int random = new Random().nextInt(255);

	// clear off your hat.
	public static void hclear(final Player p) {
		PlayerInventory inv = p.getInventory();
		// Null empties the slot; the removed item is not put anywhere else in the inventory.
		inv.setHelmet(null);
	}

	// Melon
	public static void hmelon(final Player p) {
		PlayerInventory inv = p.getInventory();
		// The slot is emptied and then given a stack of one block; every method below follows the
		// same two steps, so the helmet worn before is overwritten, not returned.
		inv.setHelmet(null);
		inv.setHelmet(new ItemStack(Material.MELON_BLOCK));
	}

	// dirt
	public static void hdirt(final Player p) {
		PlayerInventory inv = p.getInventory();
		inv.setHelmet(null);
		inv.setHelmet(new ItemStack(Material.DIRT));
	}

	// stone
	public static void hstone(final Player p) {
		PlayerInventory inv = p.getInventory();
		inv.setHelmet(null);
		inv.setHelmet(new ItemStack(Material.STONE));
	}

	// leaves
	public static void hleaves(final Player p) {
		PlayerInventory inv = p.getInventory();
		inv.setHelmet(null);
		inv.setHelmet(new ItemStack(Material.LEAVES));
	}

	// furnace
	public static void hfurnace(final Player p) {
		PlayerInventory inv = p.getInventory();
		inv.setHelmet(null);
		inv.setHelmet(new ItemStack(Material.FURNACE));
	}

	// quartz
	public static void hquartz(final Player p) {
		PlayerInventory inv = p.getInventory();
		inv.setHelmet(null);
		inv.setHelmet(new ItemStack(Material.QUARTZ_BLOCK));
	}

	// iron ore
	public static void hironore(final Player p) {
		PlayerInventory inv = p.getInventory();
		inv.setHelmet(null);
		inv.setHelmet(new ItemStack(Material.IRON_ORE));
	}

	// gold ore
	public static void hgoldore(final Player p) {
		PlayerInventory inv = p.getInventory();
		inv.setHelmet(null);
		inv.setHelmet(new ItemStack(Material.GOLD_ORE));
	}

	// diamond ore
	public static void hdiamondore(final Player p) {
		// The cast holds because the meta of a leather armour stack is a LeatherArmorMeta; the dye
		// reaches the stack only when the changed meta is passed back through setItemMeta.
		ItemStack chest = new ItemStack(Material.LEATHER_CHESTPLATE);
		LeatherArmorMeta chestmet = (LeatherArmorMeta) chest.getItemMeta();
		// fromBGR takes blue, green and red in that order, so this is blue 234, green 255, red 49;
		// a channel outside 0 to 255 makes Color throw an IllegalArgumentException.
		chestmet.setColor(Color.fromBGR(234, 255, 49));
		chest.setItemMeta(chestmet);

		ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
		LeatherArmorMeta leggingsmet = (LeatherArmorMeta) leggings.getItemMeta();
		leggingsmet.setColor(Color.fromBGR(234, 255, 49));
		leggings.setItemMeta(leggingsmet);

		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		LeatherArmorMeta bootsmet = (LeatherArmorMeta) boots.getItemMeta();
		bootsmet.setColor(Color.fromBGR(234, 255, 49));
		boots.setItemMeta(bootsmet);

		PlayerInventory inv = p.getInventory();
		// The inventory is touched only after the three leather pieces are built, and only the
		// helmet slot is changed.
		inv.setHelmet(null);
		inv.setHelmet(new ItemStack(Material.DIAMOND_ORE));
	}

	// emerald ore
	public static void hemeraldore(final Player p) {
		ItemStack chest = new ItemStack(Material.LEATHER_CHESTPLATE);
		LeatherArmorMeta chestmet = (LeatherArmorMeta) chest.getItemMeta();
		// In the same BGR order this is blue 87, green 234, red 73, used for all three pieces.
		chestmet.setColor(Color.fromBGR(87, 234, 73));
		chest.setItemMeta(chestmet);

		ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
		LeatherArmorMeta leggingsmet = (LeatherArmorMeta) leggings.getItemMeta();
		leggingsmet.setColor(Color.fromBGR(87, 234, 73));
		leggings.setItemMeta(leggingsmet);

		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		LeatherArmorMeta bootsmet = (LeatherArmorMeta) boots.getItemMeta();
		bootsmet.setColor(Color.fromBGR(87, 234, 73));
		boots.setItemMeta(bootsmet);

		PlayerInventory inv = p.getInventory();
		inv.setHelmet(null);
		inv.setHelmet(new ItemStack(Material.EMERALD_ORE));
	}

	// iron block
	public static void hironblock(final Player p) {
		ItemStack chest = new ItemStack(Material.LEATHER_CHESTPLATE);
		LeatherArmorMeta chestmet = (LeatherArmorMeta) chest.getItemMeta();
		// All three channels are 255, so the argument order makes no difference here.
		chestmet.setColor(Color.fromBGR(255, 255, 255));
		chest.setItemMeta(chestmet);

		ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
		LeatherArmorMeta leggingsmet = (LeatherArmorMeta) leggings.getItemMeta();
		leggingsmet.setColor(Color.fromBGR(255, 255, 255));
		leggings.setItemMeta(leggingsmet);

		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		LeatherArmorMeta bootsmet = (LeatherArmorMeta) boots.getItemMeta();
		bootsmet.setColor(Color.fromBGR(255, 255, 255));
		boots.setItemMeta(bootsmet);

		PlayerInventory inv = p.getInventory();
		inv.setHelmet(null);
		inv.setHelmet(new ItemStack(Material.IRON_BLOCK));
	}

	// gold block
	public static void hgoldblock(final Player p) {
		ItemStack chest = new ItemStack(Material.LEATHER_CHESTPLATE);
		LeatherArmorMeta chestmet = (LeatherArmorMeta) chest.getItemMeta();
		// Blue 55, green 214, red 219, read in the same BGR order.
		chestmet.setColor(Color.fromBGR(55, 214, 219));
		chest.setItemMeta(chestmet);

		ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
		LeatherArmorMeta leggingsmet = (LeatherArmorMeta) leggings.getItemMeta();
		leggingsmet.setColor(Color.fromBGR(55, 214, 219));
		leggings.setItemMeta(leggingsmet);

		ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
		LeatherArmorMeta bootsmet = (LeatherArmorMeta) boots.getItemMeta();
		bootsmet.setColor(Color.fromBGR(55, 214, 219));
		boots.setItemMeta(bootsmet);

		PlayerInventory inv = p.getInventory();
		inv.setHelmet(null);
		inv.setHelmet(new ItemStack(Material.GOLD_BLOCK));
	}

	// diamond block
	public static void hdiamondblock(final Player p) {
		// Unlike the ore methods and the iron and gold block methods, no leather armour is built
		// here; only the helmet changes.
		PlayerInventory inv = p.getInventory();
		inv.setHelmet(null);
		inv.setHelmet(new ItemStack(Material.DIAMOND_BLOCK));
	}

	// emerald block
	public static void hemeraldblock(final Player p) {
		PlayerInventory inv = p.getInventory();
		inv.setHelmet(null);
		inv.setHelmet(new ItemStack(Material.EMERALD_BLOCK));
	}

	// bedrock
	public static void hbedrock(final Player p) {
		PlayerInventory inv = p.getInventory();
		inv.setHelmet(null);
		inv.setHelmet(new ItemStack(Material.BEDROCK));
	}

	// command block
	public static void hcommand(final Player p) {
		PlayerInventory inv = p.getInventory();
		inv.setHelmet(null);
		// setHelmet accepts any item stack, not just armour, which is what lets a block like this
		// one sit in the slot.
		inv.setHelmet(new ItemStack(Material.COMMAND));
	}
}
