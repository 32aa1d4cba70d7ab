// Stand-in for the Paper API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.Map;
import java.util.logging.*;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private Server server;
    private String name;
    private Path configFile;
    private Logger logger;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    /** Called by the server before onEnable with what it read from plugin.yml. */
    public final void init(Server server, String name, File dataFolder, Map<String, PluginCommand> commands) {
        this.server = server;
        this.name = name;
        this.configFile = dataFolder.toPath().resolve("config.yml");
        this.commands = commands;
        this.logger = new Logger(name, null) {
            @Override
            public void log(LogRecord record) { server.print("[" + record.getLevel() + "] [" + name + "] " + record.getMessage()); }
        };
    }

    public void onEnable() { }
    public void onDisable() { }
    public String getName() { return name; }
    public Server getServer() { return server; }
    public Logger getLogger() { return logger; }
    public PluginCommand getCommand(String name) { return commands.get(name); }

    /** Copies the plug-in's own config.yml into its data folder unless one is there. */
    public void saveDefaultConfig() {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.createDirectories(configFile.getParent());
            if (!Files.exists(configFile)) Files.copy(in, configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        // Unlike Paper, the jar's config.yml is not set as defaults, so only keys in the data
        // folder's file are read.
        if (config != null) return config;
        config = new FileConfiguration();
        try {
            if (Files.exists(configFile)) config.loadFromString(Files.readString(configFile));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return config;
    }

    public void saveConfig() {
        try {
            Files.createDirectories(configFile.getParent());
            // Paper logs a failed save instead of throwing; this stub throws UncheckedIOException.
            Files.writeString(configFile, getConfig().saveToString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
