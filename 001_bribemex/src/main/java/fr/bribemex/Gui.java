/*
 * Builds a 54-slot chest menu of hat choices for one player, and handles clicks in any inventory
 * whose title matches the configured menu title. openGUI reads every text from the config of
 * EasyHats.instance, turning '&' into '§' so color codes render. For each hat it picks a lore line
 * based on whether the player holds that hat's permission. onInventoryClick recognises the menu
 * only by its title and cancels every click in it. It then switches on the clicked item's material
 * to call the matching Hats method, send a config message and close the menu, so each material
 * placed by openGUI must match a case label in the handler.
 */
package fr.bribemex;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps deprecation warnings quiet for every member of the class, so the older Bukkit calls used
 * below need no per-call annotation.
 */
@SuppressWarnings("deprecation")
public class Gui implements Listener{
	/**
	 * Computes each hat's lore from the player's permissions at the moment the menu opens. The
	 * lore does not update if permissions change while the menu is open; onInventoryClick checks
	 * the permission again on click.
	 */
	public static void openGUI(Player p) {
		// The Clear button's lore is the same for everyone, because clearing needs no permission
		// here or in the click handler.
		ArrayList<String> clearlore = new ArrayList<String>();
		// If "remove-message" is absent from the config and has no default, getString yields null
		// and the replace call throws, so the menu does not open; every config read in this class
		// has the same dependency.
		clearlore.add(EasyHats.instance.getConfig().getString("remove-message").replace("&", "§"));
		ArrayList<String> melonlore = new ArrayList<String>();
		// Each hat's lore holds exactly one line. For example, a player without "hats.melon" sees
		// the shared "no-perm-message", and one with it sees "melon-message". The same two-way
		// pattern repeats for every hat below with its own permission node and message key.
		if(!(p.hasPermission("hats.melon"))) {
			melonlore.clear();
			melonlore.add(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
		}else {
			melonlore.clear();
			melonlore.add(EasyHats.instance.getConfig().getString("melon-message").replace("&", "§"));
		}
		// Dirt uses the node "hats.dirt" and the key "dirt-message"; each block below follows the
		// same pattern, with node and key derived from the hat's short name.
		ArrayList<String> dirtlore = new ArrayList<String>();
		if(!(p.hasPermission("hats.dirt"))) {
			dirtlore.clear();
			dirtlore.add(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
		}else {
			dirtlore.clear();
			dirtlore.add(EasyHats.instance.getConfig().getString("dirt-message").replace("&", "§"));
		}
		ArrayList<String> stonelore = new ArrayList<String>();
		if(!(p.hasPermission("hats.stone"))) {
			stonelore.clear();
			stonelore.add(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
		}else {
			stonelore.clear();
			stonelore.add(EasyHats.instance.getConfig().getString("stone-message").replace("&", "§"));
		}
		ArrayList<String> leaveslore = new ArrayList<String>();
		if(!(p.hasPermission("hats.leaves"))) {
			leaveslore.clear();
			leaveslore.add(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
		}else {
			leaveslore.clear();
			leaveslore.add(EasyHats.instance.getConfig().getString("leaves-message").replace("&", "§"));
		}
		ArrayList<String> furnacelore = new ArrayList<String>();
		if(!(p.hasPermission("hats.furnace"))) {
			furnacelore.clear();
			furnacelore.add(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
		}else {
			furnacelore.clear();
			furnacelore.add(EasyHats.instance.getConfig().getString("furnace-message").replace("&", "§"));
		}
		ArrayList<String> quartzlore = new ArrayList<String>();
		if(!(p.hasPermission("hats.quartz"))) {
			quartzlore.clear();
			quartzlore.add(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
		}else {
			quartzlore.clear();
			quartzlore.add(EasyHats.instance.getConfig().getString("quartz-message").replace("&", "§"));
		}
		// The ore hats use permission nodes such as "hats.ironore", not names with underscores,
		// and the click handler checks the same strings.
		ArrayList<String> ironorelore = new ArrayList<String>();
		if(!(p.hasPermission("hats.ironore"))) {
			ironorelore.clear();
			ironorelore.add(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
		}else {
			ironorelore.clear();
			ironorelore.add(EasyHats.instance.getConfig().getString("ironore-message").replace("&", "§"));
		}
		ArrayList<String> goldorelore = new ArrayList<String>();
		if(!(p.hasPermission("hats.goldore"))) {
			goldorelore.clear();
			goldorelore.add(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
		}else {
			goldorelore.clear();
			goldorelore.add(EasyHats.instance.getConfig().getString("goldore-message").replace("&", "§"));
		}
		ArrayList<String> diamondorelore = new ArrayList<String>();
		if(!(p.hasPermission("hats.diamondore"))) {
			diamondorelore.clear();
			diamondorelore.add(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
		}else {
			diamondorelore.clear();
			diamondorelore.add(EasyHats.instance.getConfig().getString("diamondore-message").replace("&", "§"));
		}
		ArrayList<String> emeraldorelore = new ArrayList<String>();
		if(!(p.hasPermission("hats.emeraldore"))) {
			emeraldorelore.clear();
			emeraldorelore.add(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
		}else {
			emeraldorelore.clear();
			emeraldorelore.add(EasyHats.instance.getConfig().getString("emeraldore-message").replace("&", "§"));
		}
		// The storage-block hats use nodes such as "hats.ironblock", distinct from the ore nodes,
		// so ore and block hats can be granted separately.
		ArrayList<String> ironblocklore = new ArrayList<String>();
		if(!(p.hasPermission("hats.ironblock"))) {
			ironblocklore.clear();
			ironblocklore.add(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
		}else {
			ironblocklore.clear();
			ironblocklore.add(EasyHats.instance.getConfig().getString("ironblock-message").replace("&", "§"));
		}
		ArrayList<String> goldblocklore = new ArrayList<String>();
		if(!(p.hasPermission("hats.goldblock"))) {
			goldblocklore.clear();
			goldblocklore.add(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
		}else {
			goldblocklore.clear();
			goldblocklore.add(EasyHats.instance.getConfig().getString("goldblock-message").replace("&", "§"));
		}
		ArrayList<String> diamondblocklore = new ArrayList<String>();
		if(!(p.hasPermission("hats.diamondblock"))) {
			diamondblocklore.clear();
			diamondblocklore.add(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
		}else {
			diamondblocklore.clear();
			diamondblocklore.add(EasyHats.instance.getConfig().getString("diamondblock-message").replace("&", "§"));
		}
		ArrayList<String> emeraldblocklore = new ArrayList<String>();
		if(!(p.hasPermission("hats.emeraldblock"))) {
			emeraldblocklore.clear();
			emeraldblocklore.add(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
		}else {
			emeraldblocklore.clear();
			emeraldblocklore.add(EasyHats.instance.getConfig().getString("emeraldblock-message").replace("&", "§"));
		}
		// A null holder ties the inventory to no block or entity, and 54 slots make six rows of
		// nine. The title built here from "gui-name" is the only thing onInventoryClick uses to
		// recognise this menu, so both places must convert it the same way.
		Inventory hatsgui = p.getPlayer().getServer().createInventory(null, 54, EasyHats.instance.getConfig().getString("gui-name").replace("&", "§"));
		
		// The barrier material is what marks this item as the Clear button in the click handler's
		// BARRIER case.
		ItemStack Clear = new ItemStack(Material.BARRIER);
		ItemMeta Clearmet = Clear.getItemMeta();
		// Display names are fixed English text with a color prefix, while the lore comes from
		// config, so only the lore follows server settings.
		Clearmet.setDisplayName(ChatColor.RED + "Clear");
		Clearmet.setLore(clearlore);
		Clear.setItemMeta(Clearmet);
		
		// The material chosen for each hat item is the key that onInventoryClick switches on, so
		// changing a material here needs the matching case label changed too.
		ItemStack Melon = new ItemStack(Material.MELON_BLOCK);
		ItemMeta Melonmet = Melon.getItemMeta();
		Melonmet.setDisplayName(ChatColor.GRAY + "Melon Hat");
		Melonmet.setLore(melonlore);
		Melon.setItemMeta(Melonmet);
		
		ItemStack Dirt = new ItemStack(Material.DIRT);
		ItemMeta Dirtmet = Dirt.getItemMeta();
		Dirtmet.setDisplayName(ChatColor.GRAY + "Dirt Hat");
		Dirtmet.setLore(dirtlore);
		Dirt.setItemMeta(Dirtmet);
				
		ItemStack Stone = new ItemStack(Material.STONE);
		ItemMeta Stonemet = Stone.getItemMeta();
		Stonemet.setDisplayName(ChatColor.GRAY + "Stone Hat");
		Stonemet.setLore(stonelore);
		Stone.setItemMeta(Stonemet);
		
		ItemStack Leaves = new ItemStack(Material.LEAVES);
		ItemMeta Leavesmet = Leaves.getItemMeta();
		Leavesmet.setDisplayName(ChatColor.GRAY + "Leaves Hat");
		Leavesmet.setLore(leaveslore);
		Leaves.setItemMeta(Leavesmet);
		
		ItemStack Furnace = new ItemStack(Material.FURNACE);
		ItemMeta Furnacemet = Furnace.getItemMeta();
		Furnacemet.setDisplayName(ChatColor.GRAY + "Furnace Hat");
		Furnacemet.setLore(furnacelore);
		Furnace.setItemMeta(Furnacemet);
		
		ItemStack Quartz = new ItemStack(Material.QUARTZ_BLOCK);
		ItemMeta Quartzmet = Quartz.getItemMeta();
		Quartzmet.setDisplayName(ChatColor.GRAY + "Quartz Hat");
		Quartzmet.setLore(quartzlore);
		Quartz.setItemMeta(Quartzmet);
		
		ItemStack Ironore = new ItemStack(Material.IRON_ORE);
		ItemMeta Ironoremet = Ironore.getItemMeta();
		Ironoremet.setDisplayName(ChatColor.GRAY + "IronOre Hat");
		Ironoremet.setLore(ironorelore);
		Ironore.setItemMeta(Ironoremet);
		
		ItemStack Goldore = new ItemStack(Material.GOLD_ORE);
		ItemMeta Goldoremet = Goldore.getItemMeta();
		Goldoremet.setDisplayName(ChatColor.GRAY + "GoldOre Hat");
		Goldoremet.setLore(goldorelore);
		Goldore.setItemMeta(Goldoremet);
		
		ItemStack Diamondore = new ItemStack(Material.DIAMOND_ORE);
		ItemMeta Diamondoremet = Diamondore.getItemMeta();
		Diamondoremet.setDisplayName(ChatColor.GRAY + "DiamondOre Hat");
		Diamondoremet.setLore(diamondorelore);
		Diamondore.setItemMeta(Diamondoremet);
		
		ItemStack Emeraldore = new ItemStack(Material.EMERALD_ORE);
		ItemMeta Emeraldoremet = Emeraldore.getItemMeta();
		Emeraldoremet.setDisplayName(ChatColor.GRAY + "EmeraldOre Hat");
		Emeraldoremet.setLore(emeraldorelore);
		Emeraldore.setItemMeta(Emeraldoremet);
		
		ItemStack Ironblock = new ItemStack(Material.IRON_BLOCK);
		ItemMeta Ironblockmet = Ironblock.getItemMeta();
		Ironblockmet.setDisplayName(ChatColor.GRAY + "IronBlock Hat");
		Ironblockmet.setLore(ironblocklore);
		Ironblock.setItemMeta(Ironblockmet);
		
		ItemStack Goldblock = new ItemStack(Material.GOLD_BLOCK);
		ItemMeta Goldblockmet = Goldblock.getItemMeta();
		Goldblockmet.setDisplayName(ChatColor.GRAY + "GoldBlock Hat");
		Goldblockmet.setLore(goldblocklore);
		Goldblock.setItemMeta(Goldblockmet);
		
		ItemStack Diamondblock = new ItemStack(Material.DIAMOND_BLOCK);
		ItemMeta Diamondblockmet = Diamondblock.getItemMeta();
		Diamondblockmet.setDisplayName(ChatColor.GRAY + "DiamondBlock Hat");
		Diamondblockmet.setLore(diamondblocklore);
		Diamondblock.setItemMeta(Diamondblockmet);
		
		ItemStack Emeraldblock = new ItemStack(Material.EMERALD_BLOCK);
		ItemMeta Emeraldblockmet = Goldblock.getItemMeta();
		Emeraldblockmet.setDisplayName(ChatColor.GRAY + "EmeraldBlock Hat");
		Emeraldblockmet.setLore(emeraldblocklore);
		Emeraldblock.setItemMeta(Emeraldblockmet);

		// Slot index is row times nine plus column. Slots 10–16 are row 1, columns 1–7, and 19–25
		// are row 2, columns 1–7, which leaves a one-slot border on each side. Slot 49 is 5*9+4,
		// the middle of the bottom row.
		hatsgui.setItem(10, Melon);
		hatsgui.setItem(11, Dirt);
		hatsgui.setItem(12, Stone);
		hatsgui.setItem(13, Leaves);
		hatsgui.setItem(14, Furnace);
		hatsgui.setItem(15, Quartz);
		hatsgui.setItem(16, Ironore);
		hatsgui.setItem(19, Goldore);
		hatsgui.setItem(20, Diamondore);
		hatsgui.setItem(21, Emeraldore);
		hatsgui.setItem(22, Ironblock);
		hatsgui.setItem(23, Goldblock);
		hatsgui.setItem(24, Diamondblock);
		hatsgui.setItem(25, Emeraldblock);
		hatsgui.setItem(49, Clear);
		// Once the menu is open, clicks inside it reach onInventoryClick, which identifies the
		// menu by its title.
		p.openInventory(hatsgui);
	}
	/**
	 * Treats any open inventory whose title matches "gui-name" as the menu, ignoring case and
	 * color codes. Another inventory with the same visible title gets the same handling.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent ice) {
		// Compare titles without color codes on both sides
		if(!ChatColor.stripColor(ice.getInventory().getName()).equalsIgnoreCase(ChatColor.stripColor(EasyHats.instance.getConfig().getString("gui-name").replace("&", "§")))) return;
		// The clicker is cast to Player so permission checks, messages and closeInventory can be
		// called on it.
		Player p = (Player) ice.getWhoClicked();
		// Cancelling before the null check and the switch means no item can be taken from or
		// placed into the menu. This holds even for empty slots or materials with no case below.
		ice.setCancelled(true);
		// A click outside the window has no current item.
		if(ice.getCurrentItem() == null) return;
		// Dispatch depends only on the clicked item's material, not its slot or display name. A
		// material without a case falls through to default and nothing happens beyond the cancel.
		switch(ice.getCurrentItem().getType()) {
		// Every hat case checks its permission again at click time and closes the menu in both
		// branches. With the permission, the Hats method runs before the confirmation message. If
		// that call throws, no message is sent and the menu stays open, though the click is
		// already cancelled.
		case MELON_BLOCK:
			if(p.hasPermission("hats.melon")) {
				Hats.hmelon(p);
				p.sendMessage(EasyHats.instance.getConfig().getString("melon-click-message").replace("&", "§"));
				p.closeInventory();
			}else {
				// A denied click sends the same "no-perm-message" that openGUI shows as lore for
				// hats the player lacks.
				p.sendMessage(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
				p.closeInventory();
			}
			break;
		case DIRT:
			if(p.hasPermission("hats.dirt")) {
				Hats.hdirt(p);
				p.sendMessage(EasyHats.instance.getConfig().getString("dirt-click-message").replace("&", "§"));
				p.closeInventory();
			}else {
				p.sendMessage(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
				p.closeInventory();
			}
			break;
		case STONE:
			if(p.hasPermission("hats.stone")) {
				Hats.hstone(p);
				p.sendMessage(EasyHats.instance.getConfig().getString("stone-click-message").replace("&", "§"));
				p.closeInventory();
			}else {
				p.sendMessage(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
				p.closeInventory();
			}
			break;
		case LEAVES:
			if(p.hasPermission("hats.leaves")) {
				Hats.hleaves(p);
				p.sendMessage(EasyHats.instance.getConfig().getString("leaves-click-message").replace("&", "§"));
				p.closeInventory();
			}else {
				p.sendMessage(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
				p.closeInventory();
			}
			break;
			// The uneven indentation of this case has no effect, because each case still ends with
			// its own break.
			case FURNACE:
				if(p.hasPermission("hats.furnace")) {
					Hats.hfurnace(p);
					p.sendMessage(EasyHats.instance.getConfig().getString("furnace-click-message").replace("&", "§"));
					p.closeInventory();
				}else {
					p.sendMessage(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
					p.closeInventory();
				}
				break;
		case QUARTZ_BLOCK:
			if(p.hasPermission("hats.quartz")) {
				Hats.hquartz(p);
				p.sendMessage(EasyHats.instance.getConfig().getString("quartz-click-message").replace("&", "§"));
				p.closeInventory();
			}else {
				p.sendMessage(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
				p.closeInventory();
			}
			break;
		// The permission node here must match the one openGUI used for the lore, "hats.ironore",
		// or the lore and the click result would disagree.
		case IRON_ORE:
			if(p.hasPermission("hats.ironore")) {
				Hats.hironore(p);
				p.sendMessage(EasyHats.instance.getConfig().getString("ironore-click-message").replace("&", "§"));
				p.closeInventory();
			}else {
				p.sendMessage(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
				p.closeInventory();
			}
			break;
		case GOLD_ORE:
			if(p.hasPermission("hats.goldore")) {
				Hats.hgoldore(p);
				p.sendMessage(EasyHats.instance.getConfig().getString("goldore-click-message").replace("&", "§"));
				p.closeInventory();
			}else {
				p.sendMessage(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
				p.closeInventory();
			}
			break;
			case DIAMOND_ORE:
				if(p.hasPermission("hats.diamondore")) {
					Hats.hdiamondore(p);
					p.sendMessage(EasyHats.instance.getConfig().getString("diamondore-click-message").replace("&", "§"));
					p.closeInventory();
				}else {
					p.sendMessage(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
					p.closeInventory();
				}
				break;
		case EMERALD_ORE:
			if(p.hasPermission("hats.emeraldore")) {
				Hats.hemeraldore(p);
				p.sendMessage(EasyHats.instance.getConfig().getString("emeraldore-click-message").replace("&", "§"));
				p.closeInventory();
			}else {
				p.sendMessage(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
				p.closeInventory();
			}
			break;
		case IRON_BLOCK:
			if(p.hasPermission("hats.ironblock")) {
				Hats.hironblock(p);
				p.sendMessage(EasyHats.instance.getConfig().getString("ironblock-click-message").replace("&", "§"));
				p.closeInventory();
			}else {
				p.sendMessage(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
				p.closeInventory();
			}
			break;
		// Gold block and gold ore are separate materials, so each goes to its own Hats method and
		// permission.
		case GOLD_BLOCK:
			if(p.hasPermission("hats.goldblock")) {
				Hats.hgoldblock(p);
				p.sendMessage(EasyHats.instance.getConfig().getString("goldblock-click-message").replace("&", "§"));
				p.closeInventory();
			}else {
				p.sendMessage(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
				p.closeInventory();
			}
			break;
		case DIAMOND_BLOCK:
			if(p.hasPermission("hats.diamondblock")) {
				Hats.hdiamondblock(p);
				p.sendMessage(EasyHats.instance.getConfig().getString("diamondblock-click-message").replace("&", "§"));
				p.closeInventory();
			}else {
				p.sendMessage(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
				p.closeInventory();
			}
			break;
		// The Clear button has no permission check, so any player who can see the menu can use it
		// to call Hats.hclear.
		case BARRIER:
			Hats.hclear(p);
			p.sendMessage(EasyHats.instance.getConfig().getString("clear-click-message").replace("&", "§"));
			p.closeInventory();
			break;
		// Case order has no effect on dispatch, since each material label is unique and every case
		// ends with break.
		case EMERALD_BLOCK:
			if(p.hasPermission("hats.emeraldblock")) {
				Hats.hemeraldblock(p);
				p.sendMessage(EasyHats.instance.getConfig().getString("emeraldblock-click-message").replace("&", "§"));
				p.closeInventory();
			}else {
				p.sendMessage(EasyHats.instance.getConfig().getString("no-perm-message").replace("&", "§"));
				p.closeInventory();
			}
			break;
		// Materials that are not hat items, such as anything else a menu with the same title
		// holds, end here with the click already cancelled.
		default: break;
		}
	}
}
