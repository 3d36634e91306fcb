/*
 * Lets an admin choose the particle for the EveryoneParticle setting. A 1.8 server refuses
 * outright. Otherwise the code checks permission and the argument count, then matches the first
 * argument case-insensitively against a fixed list of names. A match is saved in upper case, and a
 * miss prints the accepted names instead.
 */
package commands;

import me.dradetro.pm.PlayerMention;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class SetEveryoneParticle implements CommandExecutor {
	/**
	 * Holds the last package segment of the server class, such as "v1_8_R3". It is recomputed on
	 * every call, and because it is static all instances share it.
	 */
	public static String nmsver;
	Plugin PM = PlayerMention.getInstance();
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		nmsver = Bukkit.getServer().getClass().getPackage().getName();
		nmsver = nmsver.substring(nmsver.lastIndexOf(".")+1);
		// The version test runs before the permission check, so on a 1.8 build every sender, admin
		// or not, gets this refusal.
		if(nmsver.startsWith("v1_8_")) {
			sender.sendMessage(ChatColor.RED+"You cannot use this command because particles are not supported in 1.8!");
			return false;
		}
		if(!sender.hasPermission("pm.admin")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PM.getConfig().getString("No_Permission_Message").trim()));
			return false;
		}
		// With no arguments, args[0] in the name test below would throw, so this check must stay
		// ahead of it.
		if(args.length == 0) {
			sender.sendMessage(ChatColor.RED+"Please specify a EveryoneParticle");
			return false;
		}

		// Only args[0] is tested, and any further arguments are ignored. Matching ignores case, so
		// "flame", "Flame" and "FLAME" all pass. A name added here should also be added to the
		// printed list below so the two stay in step, since that list is all a rejected sender
		// sees of the accepted names.
		if(!args[0].equalsIgnoreCase("Barrier") && !args[0].equalsIgnoreCase("Block_crack") && !args[0].equalsIgnoreCase("block_dust") && !args[0].equalsIgnoreCase("Cloud") && !args[0].equalsIgnoreCase("Crit") && !args[0].equalsIgnoreCase("Crit_magic") && !args[0].equalsIgnoreCase("Damage_indicator") && !args[0].equalsIgnoreCase("dragon_breath") && !args[0].equalsIgnoreCase("drip_lava") && !args[0].equalsIgnoreCase("drip_water") && !args[0].equalsIgnoreCase("Enchantment_table") && !args[0].equalsIgnoreCase("end_rod") && !args[0].equalsIgnoreCase("explosion_huge") && !args[0].equalsIgnoreCase("explosion_large") && !args[0].equalsIgnoreCase("explosion_normal") && !args[0].equalsIgnoreCase("falling_dust") && !args[0].equalsIgnoreCase("fireworks_spark") && !args[0].equalsIgnoreCase("flame") && !args[0].equalsIgnoreCase("footstep") && !args[0].equalsIgnoreCase("heart") && !args[0].equalsIgnoreCase("item_crack") && !args[0].equalsIgnoreCase("item_take") && !args[0].equalsIgnoreCase("lava") && !args[0].equalsIgnoreCase("MOB_APPEARANCE") && !args[0].equalsIgnoreCase("note") && !args[0].equalsIgnoreCase("portal") && !args[0].equalsIgnoreCase("redstone") && !args[0].equalsIgnoreCase("slime") && !args[0].equalsIgnoreCase("smoke_large") && !args[0].equalsIgnoreCase("smoke_normal") && !args[0].equalsIgnoreCase("snow_shovel") && !args[0].equalsIgnoreCase("snowball") && !args[0].equalsIgnoreCase("spell") && !args[0].equalsIgnoreCase("spell_instant") && !args[0].equalsIgnoreCase("spell_mob") && !args[0].equalsIgnoreCase("spell_mob_ambient") && !args[0].equalsIgnoreCase("spell_witch") && !args[0].equalsIgnoreCase("suspended") && !args[0].equalsIgnoreCase("suspended_depth") && !args[0].equalsIgnoreCase("sweep_attack") && !args[0].equalsIgnoreCase("town_aura") && !args[0].equalsIgnoreCase("villager_angry") && !args[0].equalsIgnoreCase("villager_happy") && !args[0].equalsIgnoreCase("water_bubble") && !args[0].equalsIgnoreCase("water_drop") && !args[0].equalsIgnoreCase("water_splash") && !args[0].equalsIgnoreCase("water_wake")){
			sender.sendMessage(ChatColor.RED+"That is not a particle type! Here is a list of particles!");
			sender.sendMessage(ChatColor.GREEN+"BARRIER, BLOCK_CRACK, BLOCK_DUST, CLOUD, CRIT, CRIT_MAGIC, DAMAGE_INDICATOR,");
			sender.sendMessage(ChatColor.GREEN+"DRAGON_BREATH, DRIP_LAVA, DRIP_WATER, ENCHANTMENT_TABLE, END_ROD, EXPLOSION_HUGE,");
			sender.sendMessage(ChatColor.GREEN+"EXPLOSION_LARGE, EXPLOSION_NORMAL, FALLING_DUST, FIREWORKS_SPARK, FLAME, FOOTSTEP,");
			sender.sendMessage(ChatColor.GREEN+"HEART, ITEM_CRACK, ITEM_TAKE, LAVA, MOB_APPEARANCE, NOTE, PORTAL, REDSTONE, SLIME,");
			sender.sendMessage(ChatColor.GREEN+"SMOKE_LARGE, SMOKE_NORMAL, SNOW_SHOVEL, SNOWBALL, SPELL, SPELL_INSTANT, SPELL_MOB,");
			sender.sendMessage(ChatColor.GREEN+"SPELL_MOB_AMBIENT, SPELL_WITCH, SUSPENDED, SUSPENDED_DEPTH, SWEEP_ATTACK, TOWN_AURA,");
			sender.sendMessage(ChatColor.GREEN+"VILLAGER_ANGRY, VILLAGER_HAPPY, WATER_BUBBLE, WATER_DROP, WATER_SPLASH, WATER_WAKE.");
			return false;
		}
			// The saved value is upper-cased, so "end_rod" is stored as "END_ROD", the same
			// spelling the printed list uses.
			PM.getConfig().set("EveryoneParticle", args[0].toUpperCase());
			PM.saveConfig();
			sender.sendMessage(ChatColor.GREEN+"Successfully set the EveryoneParticle to '"+args[0].toUpperCase() +"'");

		return true;
	}
}
