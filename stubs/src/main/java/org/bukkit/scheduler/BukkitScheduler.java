// Stand-in for the Paper API.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.*;

public class BukkitScheduler {
    private final List<Runnable> tasks = new ArrayList<>();
    private final List<long[]> nextTickAndPeriod = new ArrayList<>();
    private long currentTick;

    /**
     * Returns no BukkitTask, unlike Paper, so a task here cannot be cancelled.
     */
    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(task);
        nextTickAndPeriod.add(new long[]{currentTick + delay, period});
    }

    /** One server tick: runs each task whose time has come. */
    public void tick() {
        currentTick++;
        for (int i = 0; i < tasks.size(); i++) {
            long[] timing = nextTickAndPeriod.get(i);
            if (timing[0] > currentTick) continue;
            timing[0] += timing[1];
            tasks.get(i).run();
        }
    }
}
