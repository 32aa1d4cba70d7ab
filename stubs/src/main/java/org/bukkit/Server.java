// Stand-in for a Paper server: loads the plug-in from its plugin.yml, lets one player join and
// reads what the player does, a line at a time, from its console (see the README).
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.attribute.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.loot.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.bukkit.scheduler.*;
import org.yaml.snakeyaml.*;

public class Server {
    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final World world = new World();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Player> players = new ArrayList<>();
    private JavaPlugin plugin;
    private Block lastChest;

    /** A server whose plugins/ folder lies in the given folder and whose console prints to out. */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        // Each new server silently replaces the static one, whereas Paper's Bukkit.setServer
        // refuses a second server.
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                server.print("[error] " + e);
            }
        }
        server.stop();
    }

    /** Reads plugin.yml, enables the plug-in it names and lets the player join. */
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        ((Map<String, Object>) description.get("commands")).keySet().forEach(command -> commands.put(command, new PluginCommand()));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(folder, "plugins/" + name), commands);
        plugin.onEnable();
        // The player is added without the PlayerJoinEvent a Paper join fires.
        players.add(new Player(new Location(world)));
        print("[join] the player joined");
    }

    /**
     * Only disables the plug-in; a Paper shutdown also saves the worlds and disconnects players.
     */
    public void stop() { plugin.onDisable(); }

    /** One console line, as the player would act in game. */
    public void run(String line) {
        String[] words = line.trim().split(" +");
        Player player = players.get(0);
        switch (words[0]) {
            case "tab" -> {
                String[] parts = line.stripLeading().substring(5).split(" ", -1);
                print("[tab] " + commands.get(parts[0]).tabComplete(player, parts[0], Arrays.copyOfRange(parts, 1, parts.length)));
            }
            case "tick" -> {
                // All ticks run at once, not at Paper's twenty per second.
                for (int i = Integer.parseInt(words[1]); i > 0; i--) scheduler.tick();
            }
            case "kill" -> {
                // The mob's drops and loot table are the given materials; what the event leaves falls into the world.
                Mob mob = spawn(words[1]);
                List<Material> materials = materials(words, 2);
                mob.setLootTable(new LootTable(materials));
                mob.setKiller(player);
                List<ItemStack> drops = new ArrayList<>();
                materials.forEach(material -> drops.add(new ItemStack(material)));
                call(new EntityDeathEvent(mob, drops));
                drops.forEach(drop -> world.dropItemNaturally(mob.getLocation(), drop));
            }
            case "click" -> {
                // Slots past the open inventory are the player's own; an uncancelled click takes the item.
                Inventory clicked = player.getOpenInventory().getTopInventory();
                int size = clicked.getContents().length, slot = Integer.parseInt(words[1]);
                if (slot >= size) {
                    clicked = player.getInventory();
                    slot -= size;
                }
                ItemStack item = clicked.getItem(slot);
                if (call(new InventoryClickEvent(player.getOpenInventory(), player, clicked, item)) || item == null) return;
                // In Paper an uncancelled pick-up goes to the cursor, not straight into the
                // player's inventory.
                clicked.setItem(slot, null);
                player.getInventory().addItem(item);
                print("[click] took " + item.getType());
            }
            case "close" -> player.closeInventory();
            case "pickup" -> {
                for (Item item : new ArrayList<>(world.getItems())) {
                    boolean refused = call(new EntityPickupItemEvent(item));
                    print("[pickup] " + (refused ? "refused " : "picked up ") + item.getItemStack().getType());
                    if (refused) continue;
                    world.getItems().remove(item);
                    player.getInventory().addItem(item.getItemStack());
                }
            }
            case "rightclick" -> {
                Mob mob = spawn(words[1]);
                if (!call(new PlayerInteractEntityEvent(player, mob)) && (mob instanceof Villager || mob instanceof WanderingTrader)) {
                    player.openInventory(new Inventory(InventoryType.MERCHANT, 3, words[1]));
                }
            }
            case "chest", "open" -> {
                if (words[0].equals("chest")) lastChest = new Block(new Chest(new Location(world), new LootTable(materials(words, 1))));
                Chest chest = (Chest) lastChest.getState();
                if (call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, lastChest))) return;
                // An unlooted chest rolls its loot table into itself once, before it opens.
                if (chest.getLootTable() != null) {
                    chest.getLootTable().fillInventory(chest.getInventory(), new Random(), new LootContext.Builder(chest.getLocation()).build());
                    chest.setLootTable(null);
                }
                player.openInventory(chest.getInventory());
            }
            case "status" -> print("[status] health " + player.getHealth() + " of "
                    + player.getAttribute(Attribute.MAX_HEALTH).getBaseValue() + ", " + player.getInventory());
            default -> {
                PluginCommand command = commands.get(words[0].substring(1));
                if (!words[0].startsWith("/") || command == null) print("[error] unknown: " + line);
                else command.execute(player, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
            }
        }
    }

    /** The materials named from the given word on. */
    private static List<Material> materials(String[] words, int from) {
        return Arrays.stream(words).skip(from).map(Material::valueOf).toList();
    }

    private Mob spawn(String type) {
        Location location = new Location(world);
        return switch (EntityType.valueOf(type)) {
            case VILLAGER -> new Villager(location);
            case WANDERING_TRADER -> new WanderingTrader(location);
            default -> new Mob(EntityType.valueOf(type), location);
        };
    }

    /** Fires the event and tells whether a handler cancelled it. */
    public boolean call(Event event) {
        pluginManager.callEvent(event);
        return event.isCancelled();
    }

    public void print(String line) { out.println(line); }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public List<Player> getOnlinePlayers() { return players; }
}
