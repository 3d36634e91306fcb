/*
 * Bukkit plugin main class that reacts to chat mentions. When a player with pm.use chats, it walks
 * the online players and rewrites each typed name with a configured prefix. Players named in the
 * text who have pm.receive get a sound plus any of message, title, action bar and particle sphere
 * not set to "disabled". An "@everyone" from a sender with pm.everyone does the same for all
 * online players, using the Everyone keys. On enable it records the server's package version,
 * writes default config, turns particles off on 1.8 servers, and binds listeners, commands and the
 * update notices.
 */
package me.dradetro.pm;

import commands.DisableActionBar;
import commands.DisableMessage;
import commands.DisableParticle;
import commands.DisablePrefix;
import commands.DisableTitle;
import commands.EveryoneDisableActionBar;
import commands.EveryoneDisableMessage;
import commands.EveryoneDisableParticle;
import commands.EveryoneDisablePrefix;
import commands.EveryoneDisableTitle;
import commands.PMReload;
import commands.PmGUI;
import commands.SetActionBarCmd;
import commands.SetEveryoneActionBarCmd;
import commands.SetEveryoneMessage;
import commands.SetEveryoneParticle;
import commands.SetEveryonePrefix;
import commands.SetEveryoneSubTitle;
import commands.SetEveryoneTitle;
import commands.SetMessage;
import commands.SetParticle;
import commands.SetPrefix;
import commands.SetSubTitle;
import commands.SetTitle;

import events.ServerCheck;

import java.util.regex.Matcher;

import gui.GUI;

import me.dradetro.pm.updater.UpdateChecker;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import utils.ActionBarAPI;
import utils.TitleAPI;

/**
 * Serves both as the plugin and as its own chat and join listener, registered in onEnable.
 */
public class PlayerMention extends JavaPlugin implements Listener {

	/**
	 * Read when the instance is built, before onEnable copies defaults; onChat reads the "Message"
	 * key afresh instead of using this field.
	 */
	String message = getConfig().getString("Message");

	Server server = getServer();

	/**
	 * Console sender taken once at construction; uNeedAUpdate and the onEnable banner print
	 * through it.
	 */
	ConsoleCommandSender console = server.getConsoleSender();
	/**
	 * Resource id passed to UpdateChecker and appended to the download address in both update
	 * notices.
	 */
	private final String ID = "8963";
	private final String DOWNLOADURL = "https://www.spigotmc.org/resources/playermention-now-with-1-10-support";

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		// Senders without pm.use leave the chat untouched: no name or @everyone handling happens
		// at all.
		if (e.getPlayer().hasPermission("pm.use")) {
			// The prefix is colour-translated once per chat, before %player% and %nick% are filled
			// in for each target player.
			String replacement = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix"));
			String newMessage = e.getMessage();
			String newEveryoneMessage = e.getMessage();
			// original keeps the text as typed, so the @everyone test below is not affected by
			// rewrites made in earlier passes of the loop.
			String original = e.getMessage();
			for (Player on : Bukkit.getServer().getOnlinePlayers()) {
				// Each online name is used as a case-insensitive regex pattern that matches a whole
				// word only, so a shorter name is not found inside a longer one, whether typed or put
				// in earlier in the pass. Every match is replaced by the prefix, with %player% and
				// %nick% filled in for that player, taken literally.
				newMessage = newMessage.replaceAll("(?i)\\b" + on.getName() + "\\b", Matcher.quoteReplacement(replacement
						.replaceAll("%player%", on.getName()).replace("%nick%", on.getDisplayName())));
				// Recomputed on every pass from its own previous value, so after the first pass
				// the tag has normally been replaced already and later passes change nothing.
				newEveryoneMessage = newEveryoneMessage.replaceAll("@(?i)everyone", getConfig().getString("EveryonePrefix"));
				ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix"));
				// The message is lower-cased before the test, so any casing of @everyone counts.
				// The test gives the same answer on every pass of one chat, so each online player,
				// the sender included, gets the everyone effects.
				if(original.toLowerCase().contains("@everyone") && e.getPlayer().hasPermission("pm.everyone")) {
					// Sound.valueOf needs the exact enum constant name in EveryoneSound, else it
					// throws IllegalArgumentException; the sound plays at volume 100, pitch 1.
					on.playSound(on.getLocation(), Sound.valueOf(getConfig().getString("EveryoneSound")), 100, 1);
					// Each effect is skipped only when its key reads "disabled" in any case, and
					// every key used here must exist in the config.
					if(!getConfig().getString("EveryoneMessage").equalsIgnoreCase("disabled")) {
					on.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("EveryoneMessage").replaceAll("%player%", e.getPlayer().getName())
							.replace("%nick%", e.getPlayer().getDisplayName())));
					}
					if(!getConfig().getString("EveryoneTitle").equalsIgnoreCase("disabled")) {
					// The title is colour-translated before its placeholders are filled, while the
					// subtitle is translated after, so colour codes inside a name take effect only
					// in the subtitle.
					TitleAPI.sendFullTitle(on.getPlayer(), 0, 100, 20,
							ChatColor.translateAlternateColorCodes('&', getConfig().getString("EveryoneTitle"))
									.replaceAll("%player%", e.getPlayer().getName())
									.replace("%nick%", e.getPlayer().getDisplayName()),
							ChatColor.translateAlternateColorCodes('&',
									getConfig().getString("EveryoneSubTitle")
									.replaceAll("%player%", e.getPlayer().getName())
									.replace("%nick%", e.getPlayer().getDisplayName()))); 
					}
					if(!getConfig().getString("EveryoneActionBar").equalsIgnoreCase("disabled")) {
					bar.sendActionBar(on.getPlayer(), ChatColor.translateAlternateColorCodes('&',
							getConfig().getString("EveryoneActionBar")
							.replaceAll("%player%", e.getPlayer().getName())
							.replace("%nick%", e.getPlayer().getDisplayName()))); 
					}
					if(!getConfig().getString("EveryoneParticle").equalsIgnoreCase("disabled")) {
					// Draws a particle sphere around the spot where the player stood when the task
					// was made.
					BukkitRunnable runnable = new BukkitRunnable() {

						final Player p = on.getPlayer();
						// Captured once, so the sphere stays put if the player moves; add and
						// subtract below shift this same object and then restore it for each
						// point.
						Location loc = p.getLocation();
						double phi = 0;

						public void run() {

							// The ring's height is 1.5·cos(phi)+1.5 and its radius 1.5·sin(phi).
							// At phi=π/2 the ring is 1.5 wide at 1.5 up, and by 3π it has swept
							// from top to bottom, back up, and down again.
							phi += Math.PI / 10;
							double x, y, z;
							// theta runs from 0 to 2π in steps of π/60, about 120 points per ring.
							for (double theta = 0; theta <= 2 * Math.PI; theta = theta + Math.PI / 60) {

								x = 1.5 * Math.cos(theta) * Math.sin(phi);
								y = 1.5 * Math.cos(phi) + 1.5;
								z = 1.5 * Math.sin(theta) * Math.sin(phi);
								loc.add(x, y, z);
								// The particle name is read from the config for each point and
								// must be an enum constant; spawning through the player shows it
								// to that player only.
								p.spawnParticle(Particle.valueOf(PlayerMention.this.getConfig().getString("EveryoneParticle")), loc, 0, 0, 0, 0, 1);
								loc.subtract(x, y, z);

							}
							// Stops after roughly 30 ticks, once phi passes 3π.
							if (phi > 3 * Math.PI) {
								this.cancel();
							}
						}

					};
					// Delay 0 and period 1 tick: one ring is drawn per server tick until the task
					// cancels itself.
					runnable.runTaskTimer(this, 0, 1);
					}
					// The everyone prefix replaces the message, and goes into newMessage too, so the
					// name prefixes that the end of the pass sets keep it.
					if(!getConfig().getString("EveryonePrefix").equalsIgnoreCase("disabled")) {
					e.setMessage(newEveryoneMessage);
					newMessage = newMessage.replaceAll("@(?i)everyone", getConfig().getString("EveryonePrefix"));
					}
					}
				// Tests the current chat text, which earlier passes may already have rewritten,
				// with a plain case-insensitive substring check rather than the whole-word regex
				// used for the prefix. For example, an online player "Al" is notified by "hello
				// alex" even though the prefix leaves "alex" alone.
				if (e.getMessage().toLowerCase().contains(on.getName().toLowerCase())
						&& on.hasPermission("pm.receive")) {
					// Same enum rule as the everyone sound, here taken from the Sound key.
					on.playSound(on.getLocation(), Sound.valueOf(getConfig().getString("Sound")), 100, 1);
					if(!getConfig().getString("Message").equalsIgnoreCase("disabled")) {
					on.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Message")
							.replaceAll("%player%", e.getPlayer().getName()).replace("%nick%", e.getPlayer().getDisplayName())));
					}
					if(!getConfig().getString("Title").equalsIgnoreCase("disabled")) {
					TitleAPI.sendFullTitle(on.getPlayer(), 0, 100, 20,
							ChatColor.translateAlternateColorCodes('&', getConfig().getString("Title"))
									.replaceAll("%player%", e.getPlayer().getName())
									.replace("%nick%", e.getPlayer().getDisplayName()),
							ChatColor.translateAlternateColorCodes('&',
									getConfig().getString("SubTitle")
									.replaceAll("%player%", e.getPlayer().getName())
									.replace("%nick%", e.getPlayer().getDisplayName()))); 
					}
					if(!getConfig().getString("ActionBar").equalsIgnoreCase("disabled")) {
					bar.sendActionBar(on.getPlayer(), ChatColor.translateAlternateColorCodes('&',
							getConfig().getString("ActionBar")
							.replaceAll("%player%", e.getPlayer().getName())
							.replace("%nick%", e.getPlayer().getDisplayName())));
					}
					// Same sphere as the everyone particle, driven by the Particle key; onEnable
					// forces both particle keys to disabled on 1.8 servers.
					if(!getConfig().getString("Particle").equalsIgnoreCase("disabled")) {
					BukkitRunnable runnable = new BukkitRunnable() {

						final Player p = on.getPlayer();
						Location loc = p.getLocation();
						double phi = 0;

						public void run() {

							phi += Math.PI / 10;
							double x, y, z;
							for (double theta = 0; theta <= 2 * Math.PI; theta = theta + Math.PI / 60) {

								x = 1.5 * Math.cos(theta) * Math.sin(phi);
								y = 1.5 * Math.cos(phi) + 1.5;
								z = 1.5 * Math.sin(theta) * Math.sin(phi);
								loc.add(x, y, z);
								p.spawnParticle(Particle.valueOf(PlayerMention.this.getConfig().getString("Particle")), loc, 0, 0, 0, 0, 1);
								loc.subtract(x, y, z);

							}
							if (phi > 3 * Math.PI) {
								this.cancel();
							}
						}

					};
					runnable.runTaskTimer(this, 0, 1);
					}
				}
				// Runs on every pass, so the event ends holding newMessage from the last pass,
				// with every name's prefix in it. When Prefix is disabled, only an everyone
				// rewrite can change the text.
				if(!getConfig().getString("Prefix").equalsIgnoreCase("disabled")) {
				e.setMessage(newMessage);
				}
			}
		}
	}
	
    /**
     * Prints one of two console lines depending on whether UpdateChecker reports a newer release
     * than the version in the plugin descriptor; onEnable calls it inside the startup banner.
     */
    public void uNeedAUpdate() {
        if (UpdateChecker.needUpdate(ID, getDescription().getVersion())) {
        	console.sendMessage("  §cThere is a new update available, download it here: §6" + DOWNLOADURL + "." + ID);
        } else {
        	console.sendMessage("            §aYou're up to date!");
        }
    }
    
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // The flag is compared as text with "true", case ignored.
        if(getConfig().getString("update-message").equalsIgnoreCase("true")) {
            if (e.getPlayer().isOp() || e.getPlayer().hasPermission("pm.admin")) {
                // The update check runs when the join event is handled; only the notice to the
                // player is delayed.
                if (UpdateChecker.needUpdate(ID, getDescription().getVersion())) {
                    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
                        @Override
                        public void run() {
                            e.getPlayer().sendMessage("§f[§aPlayerMention§f] §cThere is a new update available, download it here: §6§l" + DOWNLOADURL + "." + ID);
                        }
                    }, 100); // 5 seconds
                }
            }
    }
    }
    /**
     * Shared action bar sender used by both mention paths in onChat.
     */
    ActionBarAPI bar = new ActionBarAPI();
	Player sender;
	int i;
	public static Plugin plugin;

    public void onEnable() {
    	// The server class's package ends in a version segment: org.bukkit.craftbukkit.v1_8_R3
    	// gives v1_8_R3 after the last dot. It is computed first so the 1.8 check below can use
    	// it.
    	nmsver = Bukkit.getServer().getClass().getPackage().getName();
        nmsver = nmsver.substring(nmsver.lastIndexOf(".") + 1);
    	new PmGUI();
    	new DisableMessage();
    	new SetMessage();
    	new GUI();
         PluginDescriptionFile pdfFile = this.getDescription();
         console.sendMessage("");
         console.sendMessage(ChatColor.DARK_GRAY + "-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=--=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
         console.sendMessage("");
         console.sendMessage(ChatColor.AQUA + " PlayerMention By MintFox And Orbitra Has Been Enabled!");
         console.sendMessage("");
         console.sendMessage(ChatColor.AQUA + "                     Version: " + pdfFile.getVersion());
         console.sendMessage("");
         console.sendMessage(ChatColor.GREEN + "     My Website: http://www.pluginmaker.example/");
         console.sendMessage("");
         uNeedAUpdate();
         console.sendMessage("");
         console.sendMessage(ChatColor.DARK_GRAY + "-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=--=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
         console.sendMessage("");
         // Registers this instance so onChat and onJoin receive events.
         Bukkit.getServer().getPluginManager().registerEvents(this, this);
         // copyDefaults followed by saveConfig fills any keys missing from config.yml with the
         // bundled defaults, which onChat relies on for every key it reads.
         this.getConfig().options().copyDefaults(true);
         this.saveConfig();
         // On 1.8 both particle keys are set to disabled and saved after the defaults at each
         // startup, so onChat starts no particle tasks there.
         if (nmsver.startsWith("v1_8_")) {
         	 this.getConfig().set("Particle", "disabled");
         	 this.getConfig().set("EveryoneParticle", "disabled");
         	 this.saveConfig();
             System.err.println(ChatColor.RED + "Particles have been disabled for PlayerMention as you are running this plugin on a 1.8 server and particles are not supported for 1.8");
         }
        this.getServer().getPluginManager().registerEvents(new GUI(), this);
        this.getServer().getPluginManager().registerEvents(new ServerCheck(), this);
        // Each name must be declared in the plugin descriptor; otherwise getCommand returns null
        // and setExecutor throws.
        getCommand("pmgui").setExecutor(new PmGUI());
        getCommand("setmessage").setExecutor(new SetMessage());
        getCommand("disablemessage").setExecutor(new DisableMessage());
        getCommand("disabletitle").setExecutor(new DisableTitle());
        getCommand("pmreload").setExecutor(new PMReload());
        getCommand("setsubtitle").setExecutor(new SetSubTitle());
        getCommand("settitle").setExecutor(new SetTitle());
        getCommand("disableactionbar").setExecutor(new DisableActionBar());
        getCommand("setactionbar").setExecutor(new SetActionBarCmd());
        getCommand("disableparticle").setExecutor(new DisableParticle());
        getCommand("setparticle").setExecutor(new SetParticle());
        getCommand("setprefix").setExecutor(new SetPrefix());
        getCommand("disableprefix").setExecutor(new DisablePrefix());
        getCommand("seteveryonemessage").setExecutor(new SetEveryoneMessage());
        getCommand("disableeveryonemessage").setExecutor(new EveryoneDisableMessage());
        getCommand("disableeveryonetitle").setExecutor(new EveryoneDisableTitle());
        getCommand("seteveryonesubtitle").setExecutor(new SetEveryoneSubTitle());
        getCommand("seteveryonetitle").setExecutor(new SetEveryoneTitle());
        getCommand("disableeveryoneactionbar").setExecutor(new EveryoneDisableActionBar());
        getCommand("seteveryoneactionbar").setExecutor(new SetEveryoneActionBarCmd());
        getCommand("disableeveryoneparticle").setExecutor(new EveryoneDisableParticle());
        getCommand("seteveryoneparticle").setExecutor(new SetEveryoneParticle());
        getCommand("seteveryoneprefix").setExecutor(new SetEveryonePrefix());
        getCommand("disableeveryoneprefix").setExecutor(new EveryoneDisablePrefix());
    }
    /**
     * Returns the instance the constructor stored; null until the server has constructed the
     * plugin.
     */
    public static PlayerMention getInstance() {
    	return PlayerMention.instance;
    }
    private static PlayerMention instance;
    /**
     * Version segment of the server package, such as v1_8_R3, set in onEnable; null before then.
     */
    public static String nmsver;
    public PlayerMention() {
    	// The server constructs the plugin before calling onEnable, so getInstance already works
    	// from onEnable on.
    	PlayerMention.instance = this;
    }
}
