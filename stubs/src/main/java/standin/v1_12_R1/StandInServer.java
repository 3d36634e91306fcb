// Stand-in server, not a real one: it loads the plugin jar, enables it and reads typed lines
// (see the README). Its package ends in the server version that the plugin reads, v1_12_R1.
package standin.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
	private final File folder;
	private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private final List<Object[]> handlers = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private int lastTaskId;
	private JavaPlugin plugin;
	/** Each line that the console got. */
	public final List<String> console = new ArrayList<>();
	private final ConsoleCommandSender consoleSender = new ConsoleCommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			console.add(message);
			System.out.println(message);
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public boolean isOp() {
			return true;
		}
	};

	public StandInServer(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
	}

	/** Usage: StandInServer PLUGIN_JAR, then typed lines on standard input. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."));
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				server.handle(line.trim());
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	/** Constructs the class that plugin.yml's main names, as a server does, and enables it. */
	public void load(ClassLoader loader) throws ReflectiveOperationException {
		String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
		plugin = (JavaPlugin) loader.loadClass(main).getConstructor().newInstance();
		plugin.onEnable();
	}

	/** One typed line: join, click, wait, a console command, or a player's chat or command. */
	public void handle(String line) {
		String[] words = line.split(" ");
		if (line.isEmpty()) {
			return;
		} else if (words[0].equals("join")) {
			StandInPlayer player = new StandInPlayer(words[1]);
			for (String word : Arrays.copyOfRange(words, 2, words.length)) {
				player.grant(word);
			}
			players.put(player.getName(), player);
			callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("click")) {
			StandInPlayer player = getPlayer(words[1]);
			if (player.openInventory != null) {
				callEvent(new InventoryClickEvent(player, player.openInventory, Integer.parseInt(words[2])));
			}
		} else if (words[0].equals("wait")) {
			for (int i = Integer.parseInt(words[1]); i > 0; i--) {
				tick();
			}
		} else if (line.startsWith("/")) {
			dispatchCommand(consoleSender, line.substring(1));
		} else {
			StandInPlayer player = getPlayer(words[0]);
			String text = line.substring(words[0].length()).trim();
			if (text.startsWith("/")) {
				dispatchCommand(player, text.substring(1));
			} else {
				AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, text);
				callEvent(chat);
				// The message is always shown to every player and the console. A server would
				// apply the event's format, recipients and cancellation, and would call the event
				// off the main thread; none of that happens here.
				String shown = "<" + player.getDisplayName() + "> " + chat.getMessage();
				for (StandInPlayer to : players.values()) {
					to.sendMessage(shown);
				}
				consoleSender.sendMessage(shown);
			}
		}
	}

	public StandInPlayer getPlayer(String name) {
		StandInPlayer player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException("No player named " + name + " has joined");
		}
		return player;
	}

	/** One tick: due tasks run, then each player's particles of that tick are shown. */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (!task.cancelled && task.due <= currentTick) {
				task.task.run();
				task.due += task.period;
				// A period of 0 or less runs once here, as scheduleSyncDelayedTask needs. Bukkit's
				// runTaskTimer treats a period of 0 as 1 and repeats it every tick.
				task.cancelled |= task.period <= 0;
			}
		}
		tasks.removeIf(task -> task.cancelled);
		for (StandInPlayer player : players.values()) {
			player.showParticles();
		}
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		// Only the plugin's own commands, by exact name. Bukkit also resolves aliases and its
		// built-in commands.
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are found here, and neither priority nor ignoreCancelled is read, so
		// handlers run in the order they were registered. Bukkit also finds the listener class's
		// own non-public handlers and sorts them by priority.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Object[] {listener, method});
			}
		}
	}

	/** Each handler whose parameter takes this event gets it; a handler's failure is printed, as a server logs it. */
	@Override
	public void callEvent(Event event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (ReflectiveOperationException e) {
					System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + method);
					(e.getCause() == null ? e : e.getCause()).printStackTrace();
				}
			}
		}
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.add(new Task(task, delay, 0));
		return ++lastTaskId;
	}

	@Override
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		Task timer = new Task(task, delay, period);
		tasks.add(timer);
		return timer;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return consoleSender;
	}

	@Override
	public Collection<StandInPlayer> getOnlinePlayers() {
		return players.values();
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public File getWorldContainer() {
		return folder;
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// Neither the size nor the owner is checked here. Bukkit requires a size that is a
		// multiple of 9.
		ItemStack[] items = new ItemStack[size];
		return new Inventory() {
			public int getSize() {
				return size;
			}

			public String getTitle() {
				return title;
			}

			public ItemStack getItem(int index) {
				return items[index];
			}

			public void setItem(int index, ItemStack item) {
				items[index] = item;
			}
		};
	}

	private class Task implements BukkitTask {
		final Runnable task;
		final long period;
		long due;
		boolean cancelled;

		Task(Runnable task, long delay, long period) {
			this.task = task;
			this.period = period;
			due = currentTick + Math.max(1, delay);
		}

		public void cancel() {
			cancelled = true;
		}
	}
}
