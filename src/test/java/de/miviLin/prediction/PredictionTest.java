/*
 * Checks the timer across a server restart, its once-a-second action bar, and the stop on the
 * Ender Dragon's death.
 */
package de.miviLin.prediction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class PredictionTest extends StandInTest {

    @Test
    void timerSurvivesARestartPaused() throws Exception {
        Path config = folder.toPath().resolve("plugins/PredictionChallenge/config.yml");
        assertEquals("timer:\n  seconds: 0\n  color: GOLD\n", Files.readString(config));
        // 1.2.5 is 3600 + 120 + 5 = 3725 seconds, the value the stop must write to config.yml.
        run("/timer set 1.2.5", "/timer color red", "/timer start");
        server.stop();
        assertPrints(Files.readString(config), "seconds: 3725", "color: RED");

        // A new server on the same folder restores 3725 seconds but starts paused; one more second
        // after /timer start shows 1h 2min 6sek in red.
        start();
        assertPrints(run("tick 20", "/timer start", "tick 20"), "§7§lTimer aus §8| §71h 2min 5sek", "§c§l1h 2min 6sek");
    }

    @Test
    void actionBarCountsOnlyWhileRunning() {
        // The action bar is sent once every twenty ticks, so 19 ticks print nothing.
        assertEquals("", run("tick 19"));
        assertPrints(run("tick 1"), "[action bar] §7§lTimer aus §8| §70h 0min 0sek");
        assertPrints(run("/timer start", "tick 20"), "[action bar] §6§l0h 0min 1sek");
        assertPrints(run("/timer stop", "tick 20"), "[action bar] §7§lTimer aus §8| §70h 0min 1sek");
    }

    @Test
    void dragonDeathEndsARunningTimer() {
        assertFalse(run("kill ENDER_DRAGON", "close").contains("besiegt"));
        run("/timer start", "tick 40", "kill ZOMBIE", "close");
        assertPrints(run("tick 20"), "§6§l0h 0min 3sek");
        assertPrints(run("kill ENDER_DRAGON", "tick 20"), "§aDer Enderdrache ist besiegt!", "Timer aus §8| §70h 0min 3sek");
    }
}
